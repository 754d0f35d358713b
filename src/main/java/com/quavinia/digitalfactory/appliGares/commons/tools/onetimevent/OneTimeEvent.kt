package com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A class like LiveDataEvent to get an Event to be fired only once
 */
open class OneTimeEvent<T>(payload: T? = null, val mOnConsumed: () -> Unit) {

    private var mPayload : T? = payload
    private val isConsumed = AtomicBoolean(false)

    /**
     * Returns the payload on the first read, null until the event is set for use again
     */
    internal fun getValue() : T? {
        // compareAndSet lets only one reader get the payload, even across threads; every later
        // read returns null until setEventForUse clears the flag.
        return if (isConsumed.compareAndSet(false, true)) mPayload else null
    }

    fun isConsumed() : Boolean{
        return isConsumed.get()
    }

    fun setPayload(payload : T?) : OneTimeEvent<T>{
        mPayload = payload
        return this
    }

    fun setEventForUse() : OneTimeEvent<T>{
        isConsumed.set(false)
        return this
    }

    fun consumeOnce(onConsume :  (T?) -> Unit) {
        onConsume(getValue())
        mOnConsumed()
    }
}
