/*
 * Holds the display-ready strings and day count for one station info entry.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos

data class StationInfoUi(
    val category: String,
    val title: String,
    val text: String,
    val date: String,
    val nbDays: Int
)
