/*
 * A coroutine exception handler for station searches: any uncaught exception sets isError on the
 * view model's all-stations UI state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

class StationSearchErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: StationViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // update applies the copy atomically and leaves every other field of the current state as
        // it was.
        model._uiAllStations.update {
            it.copy(isError = true)
        }
    }
}
