/*
 * Piano event name plus its string properties; toString prints the name, then one "key: value"
 * line per entry, in HashMap order.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.stats

data class TrackingEvent(val name : String, val map : HashMap<String, String>){
    override fun toString(): String {
        val desc = StringBuilder()
        desc.append("event_name: $name\n")
        map.forEach { (key, value) ->
            desc.append("$key: $value\n")
        }
        return desc.toString()
    }
}
