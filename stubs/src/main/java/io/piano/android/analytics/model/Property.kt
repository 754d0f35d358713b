// Stand-in for the Piano analytics SDK (io.piano.android.analytics.model), which the registry
// does not serve: one named property of an event, with a text or boolean value.
package io.piano.android.analytics.model

class Property private constructor(val name: PropertyName, val value: Any) {
    constructor(name: PropertyName, value: String) : this(name, value as Any)
    constructor(name: PropertyName, value: Boolean) : this(name, value as Any)

    override fun toString(): String = "${name.key}=$value"
}
