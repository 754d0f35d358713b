/*
 * After the user is found inside the station, VPS maps open the scan view, and other maps start
 * navigation with the stored intent.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

internal class WemapViewModelHandelUserPosition5(
    private val viewModel: WemapViewModel,
) {
    fun run() {
        if (viewModel._weMapUiState.value.currentStation.isMapVps) {
            viewModel.handleVpsView()
        } else {
            viewModel.weMapManager?.launchWeMapNavigation(viewModel.localizationIntent)
        }
    }
}
