/*
 * Immutable per-day opening state: day number, open and holiday flags, hour strings,
 * exceptional-state text.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class OpeningTime(
    val isTodayOpened: Boolean,
    val nbDayWeek: Int,
    val isHoliday: Boolean,
    val startHour: String,
    val endHour: String,
    val textExceptionalState: String
)
