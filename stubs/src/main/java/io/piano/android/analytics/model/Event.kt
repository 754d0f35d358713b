// Stand-in for the Piano analytics SDK (io.piano.android.analytics.model), which the registry
// does not serve: an event, its name and its properties, and the builder the apps fill.
package io.piano.android.analytics.model

class Event private constructor(val name: String, val properties: Set<Property>) {

    override fun toString(): String = "$name $properties"

    class Builder(val name: String) {
        val properties: MutableSet<Property> = linkedSetOf()

        fun properties(vararg properties: Property): Builder = apply {
            this.properties.addAll(properties)
        }

        fun build(): Event = Event(name, properties.toSet())
    }
}
