package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the current station and updates the UI state when the station changes.
 */
internal suspend fun WemapViewModel.observeCurrentStation() {
    // Suspends for as long as the flow stays open, so launch it in its own coroutine.
    currentStationUseCase.getCurrentStationFlow().collectLatest { station ->
        updateCurrentStation(station)
    }
}
