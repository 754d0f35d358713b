/*
 * Pairs a station name with an optional integer icon state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose

data class DepartureStationPivUi(
    val iconState: Int?,
    val stationName: String
)
