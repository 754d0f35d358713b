/*
 * A suspend function object that forwards each station-list UI state to the view model's
 * notifyStationObservers and does nothing else.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState

internal class AllStationNotifier(
    private val model: StationViewModel
) : suspend (UiState<List<StationUi>>) -> Unit {
    override suspend fun invoke(input: UiState<List<StationUi>>) {
        model.notifyStationObservers(input)
    }

}
