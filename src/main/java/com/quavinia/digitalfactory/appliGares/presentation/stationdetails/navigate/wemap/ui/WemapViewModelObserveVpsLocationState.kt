/*
 * Finishes a VPS location with one state update after a two-second pause. It turns event treatment
 * off, sets the position view to CENTRED for LOCATE_USER and to ROTATED otherwise, and resets the
 * rescan state to its defaults. A one-shot my-location event is emitted only when the intent is
 * not LOCATE_USER and the manager has no active navigation; when the manager is null, that check
 * counts as no active navigation.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.toOneTimeEvent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

internal class WemapViewModelObserveVpsLocationState(
    private val viewModel: WemapViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(2000)
        // Stops here if the scope was cancelled during the pause, so a cancelled run never writes
        // the state.
        scope.ensureActive()
        viewModel._weMapUiState.update {
            it.copy(
                treatEvent =
                    false,
                positionViewState =
                    if (viewModel.localizationIntent == WemapViewModel.LocalizationIntent.LOCATE_USER) {
                        WeMapManager.PositionViewState.CENTRED
                    } else {
                        WeMapManager.PositionViewState.ROTATED
                    },
                myLocationButtonState =
                    if (viewModel.localizationIntent != WemapViewModel.LocalizationIntent.LOCATE_USER &&
                        viewModel.weMapManager?.hasActiveNavigation() != true
                    ) {
                        Byte.MIN_VALUE.toOneTimeEvent()
                    } else {
                        null
                    },
                rescanVPSState = RescanVPSState(),
            )
        }
    }
}
