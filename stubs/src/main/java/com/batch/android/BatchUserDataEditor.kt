// Stand-in for the Batch push and marketing SDK (com.batch.android), which the registry does not
// serve: changes to the user's attributes and tags, applied together by save().
package com.batch.android

import java.util.Date

class BatchUserDataEditor internal constructor(private val user: Batch.User) {
    private val changes = mutableListOf<(Batch.User) -> Unit>()

    fun setAttribute(key: String, value: String): BatchUserDataEditor = apply {
        changes.add { it.attributes[key] = value }
    }

    fun setAttribute(key: String, value: Date): BatchUserDataEditor = apply {
        changes.add { it.attributes[key] = value }
    }

    fun addTag(collection: String, tag: String): BatchUserDataEditor = apply {
        changes.add { it.tags.getOrPut(collection) { linkedSetOf() }.add(tag) }
    }

    fun removeTag(collection: String, tag: String): BatchUserDataEditor = apply {
        changes.add { it.tags[collection]?.remove(tag) }
    }

    fun save() {
        synchronized(user) { changes.forEach { it(user) } }
        changes.clear()
    }
}
