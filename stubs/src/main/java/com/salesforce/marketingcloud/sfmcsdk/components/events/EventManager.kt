// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.sfmcsdk
// .components.events), which the registry does not serve: custom events to track.
package com.salesforce.marketingcloud.sfmcsdk.components.events

class Event internal constructor(val name: String, val attributes: Map<String, Any>) {
    override fun toString(): String = "$name $attributes"
}

class EventManager private constructor() {
    companion object {
        @JvmStatic
        fun customEvent(name: String, attributes: Map<String, Any> = emptyMap()): Event {
            require(name.isNotBlank()) { "An event needs a name" }
            return Event(name, attributes)
        }
    }
}
