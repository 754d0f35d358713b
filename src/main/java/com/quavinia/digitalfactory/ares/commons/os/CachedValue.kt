package com.quavinia.digitalfactory.ares.commons.os

/**
 * The init block receives a setter it may call now or later. Reading value before any call throws
 * UninitializedPropertyAccessException.
 */
class CachedValue<T : Any> (init : ((T) -> Unit) -> Unit)  : Value<T> {
    // Set through the setter handed to the init block by the constructor.
    override lateinit var value : T
        private set

    init {
        // This class handles the update of the stored value when the setter
        // method is called.

        class ValueSetter : (T) -> Unit {
            override operator fun invoke(it : T) {
                value = it
            }
        }

        // all we need to do is call the initialization block with the
        // setter object now.

        init(ValueSetter())
    }
}
