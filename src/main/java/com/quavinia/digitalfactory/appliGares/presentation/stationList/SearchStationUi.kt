/*
 * Holds the station search state: results plus loading and error flags, starting in loading with
 * an empty list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

data class SearchStationUi(
    val stationUi: List<StationUi>,
    val isLoading: Boolean,
    val isError: Boolean
) {
    companion object {
        val initialValue = SearchStationUi(
            stationUi = emptyList(),
            isLoading = true,
            isError = false
        )
    }
}
