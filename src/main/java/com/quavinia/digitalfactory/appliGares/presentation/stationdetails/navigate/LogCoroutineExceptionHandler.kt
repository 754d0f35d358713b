/*
 * Logs the message of any uncaught coroutine exception it receives at debug level through Timber.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class LogCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(key) {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        // Only the message is logged. A null message becomes the text "null" through toString().
        Timber.d(exception.message.toString())
    }
}
