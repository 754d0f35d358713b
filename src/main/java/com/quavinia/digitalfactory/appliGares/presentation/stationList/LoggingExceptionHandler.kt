/*
 * A coroutine exception handler that only logs uncaught exceptions through Timber at debug level
 * and does not rethrow them, so a failing coroutine's error goes no further than the log.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class LoggingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.tag("trackingSalesForce -> ").d(exception)
    }
}
