/*
 * Suspends the caller for StationViewModel.BUFFER_BACK_PRESSURE_FOR_SEARCH each time it is invoked
 * with a search keyword.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import kotlinx.coroutines.delay

internal class SearchDelay : suspend (String) -> Unit {
    override suspend fun invoke(keyword: String) {
        delay(StationViewModel.BUFFER_BACK_PRESSURE_FOR_SEARCH)
    }
}
