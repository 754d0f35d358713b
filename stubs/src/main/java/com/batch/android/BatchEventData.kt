// Stand-in for the Batch push and marketing SDK (com.batch.android), which the registry does not
// serve: the attributes attached to a tracked event.
package com.batch.android

class BatchEventData {
    private val attributes = LinkedHashMap<String, String>()

    fun put(key: String, value: String): BatchEventData = apply { attributes[key] = value }

    override fun toString(): String = attributes.toString()
}
