/*
 * Tells the map manager whether the user is inside the station, then reacts according to the
 * current station's map type. For "vps" stations the indicator and position view follow both
 * states; for other stations only entering matters.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

import kotlinx.coroutines.flow.update

/**
 * Notifies the WeMap manager and updates UI reactions based on the user's position relative to the station.
 */
internal fun WemapViewModel.updateInsideStation(isInsideStation: Boolean) {
    // The manager is told before any map-type check; this is skipped when weMapManager is null.
    weMapManager?.handleUserInsideStation(isInsideStation)
    if (_weMapUiState.value.currentStation.mapType == "vps") {
        // The indicator shows only while the VPS view is hidden and scanning is ready.
        if (!_weMapUiState.value.showVpsView && _weMapUiState.value.isReadyForScanInsideStation) {
            showLocationIndicatorBriefly(isInsideStation)
        }
        // Leaving the station sets the position view state to ENABLED.
        if (!isInsideStation) {
            _weMapUiState.update {
                it.copy(positionViewState = WeMapManager.PositionViewState.ENABLED)
            }
        }
    } else {
        // Non-vps stations show the indicator only on entering, never on leaving.
        if (isInsideStation) {
            showLocationIndicatorBriefly()
        }
    }
}
