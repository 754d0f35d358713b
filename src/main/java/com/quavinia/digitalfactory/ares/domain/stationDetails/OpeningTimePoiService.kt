/*
 * Immutable value holding one time range as start and end strings, with nbDayWeek and a holiday
 * flag.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

data class OpeningTimePoiService(
    val startHour: String,
    val endHour: String,
    val nbDayWeek: Int,
    val isHoliday: Boolean
)
