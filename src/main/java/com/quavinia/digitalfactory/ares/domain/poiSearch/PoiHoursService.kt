/*
 * Pairs a day number and its hours text with today and holiday flags.
 */
package com.quavinia.digitalfactory.ares.domain.poiSearch

data class PoiHoursService(
    val day: Int,
    val hours: String,
    val isToday: Boolean,
    val isHoliday: Boolean
)
