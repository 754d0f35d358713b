/*
 * Immutable view state whose defaults mean not loading, no error, no navigation and blank station
 * fields.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding

data class NearestStationViewState(
    val isLoading: Boolean = false,
    val goToNextScreen: Boolean = false,
    val stationName: String = "",
    val stationUic: String = "",
    val stationMapType: String = "",
    val isError: Boolean = false
)
