/*
 * Holds one opening-hours entry as display-ready values, with the hours and the exceptional-state
 * text already formatted as strings.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class OpeningTimeUi(
    val isTodayOpened: Boolean,
    val nbDayWeek: Int,
    val isHoliday: Boolean,
    val startHour: String,
    val endHour: String,
    val textExceptionalState: String,
)
