/*
 * release calls deinit whenever the decremented count is zero or below.
 */
package com.garviro.sdk.core.internal.helpers

abstract class ReferenceCounter {
    var refCount: Int = 0

    abstract fun deinit()

    fun retain() {
        refCount++
    }

    fun release() {
       if (--refCount <= 0) deinit()
    }

}
