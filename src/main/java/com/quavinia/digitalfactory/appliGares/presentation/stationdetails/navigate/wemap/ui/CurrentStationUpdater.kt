package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.domain.stations.Station

import kotlinx.coroutines.flow.update

/**
 * Updates the view model state with the current station, then refreshes the map id and map type.
 */
internal fun WemapViewModel.updateCurrentStation(station: Station) {
    _weMapUiState.update { currentState ->
        currentState.copy(currentStation = station)
    }
    getMapId()
    // This reads state after the update, so the new station's map type applies; it is skipped when
    // weMapManager is null.
    weMapManager?.setMapType(_weMapUiState.value.currentStation.mapType)
}
