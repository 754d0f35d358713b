/*
 * Immutable state holder whose fields all default to false or an empty string, so a no-argument
 * instance is blank.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen

data class NearestStationViewState(
    val isLoading: Boolean = false,
    val goToNextScreen: Boolean = false,
    val stationName: String = "",
    val stationUic: String = "",
    val stationMapType: String = "",
    val shouldShowPopUp: Boolean = false,
    val isOpened: Boolean = false
)
