/*
 * Shows the current station header and connects its favorite toggles to the view model. Each
 * toggle changes the stored favorites and then logs a header event. The last tracking argument is
 * true only while the selected tab index is 0.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State

@Composable
internal fun AnimatedVisibilityScope.StationListViewCurrentStation(
    viewModel: StationViewModel,
    currentStation: State<StationUi>,
    selectedTabIndex: MutableIntState,
) {
    CurrentStation(
        currentStation = currentStation.value,
        removeFavorite = {
            viewModel.removeFavoriteStation(it)
            viewModel.trackAddRemoveFavoriteFromHeader(false, it.name, selectedTabIndex.intValue == 0)
        },
        addFavorite = {
            viewModel.addFavoriteStation(it)
            viewModel.trackAddRemoveFavoriteFromHeader(true, it.name, selectedTabIndex.intValue == 0)
        }
    )
}
