/*
 * One displayable row of a point of interest's hours, with flags for today and holidays.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class PoiHoursUi(
    val day: String,
    val hours: String,
    val isToday: Boolean,
    val isHoliday: Boolean,
)
