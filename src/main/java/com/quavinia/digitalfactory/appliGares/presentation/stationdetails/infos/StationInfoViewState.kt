/*
 * Screen state pairing a loading flag with the info list; initialValue, empty and not loading, is
 * the base for resets.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos

data class StationInfoViewState(
    val isLoading: Boolean,
    val list: List<StationInfoUi>
) {
    companion object {
        val initialValue = StationInfoViewState(
            isLoading = false,
            list = emptyList()
        )
    }
}
