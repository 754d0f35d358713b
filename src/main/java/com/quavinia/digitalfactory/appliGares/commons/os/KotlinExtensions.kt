package com.quavinia.digitalfactory.appliGares.commons.os

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Creates a [Lazy] wrapper for the result of [initializer] that is initialized using [LazyThreadSafetyMode.NONE],
 * meaning that interaction with it from multiple threads is not safe.
 *
 * This can be useful if you are certain that the wrapped value will be used from a single thread,
 * and access must be optimized.
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/**
 * Upstream failures end the flow quietly: the error is logged, values already emitted stay
 * delivered, and collectors never see the exception.
 */
fun <T> Flow<T>.handleErrors(): Flow<T> = catch { t ->
    Log.e("handleErrors", t.message.toString())
}

fun <T> T.forceLoad() { }
