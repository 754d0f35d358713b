/*
 * Recomputes userIsInsideStation from the newest replayed location: it is true only when the given
 * permission flag is on and that location is inside the station. With no cached location it
 * returns and leaves the state unchanged.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.location.Location
import kotlinx.coroutines.flow.update

internal class WemapViewModelObserveHardwareStateChange(
    private val viewModel: WemapViewModel,
    private val areAllPermissionsOn: Boolean,
) {
    suspend fun run() {
        val userPosition: Location = viewModel.locationObserver.replayCache.lastOrNull() ?: return
        viewModel._weMapUiState.update {
            it.copy(
                userIsInsideStation =
                    areAllPermissionsOn &&
                        viewModel.isUserInsideStation(userPosition),
            )
        }
    }
}
