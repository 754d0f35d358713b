package com.quavinia.digitalfactory.domain.stationdetails

/**
 * Horaires d'un service d'un POI pour un jour donné.
 */
data class PoiHoursService(
    val day: Int,
    val hours: List<String>,
    val isToday: Boolean,
    val isHoliday: Boolean,
)
