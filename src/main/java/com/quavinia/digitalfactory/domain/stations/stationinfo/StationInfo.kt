/*
 * Holds one information entry about a station; every field, including date, is a plain string.
 */
package com.quavinia.digitalfactory.domain.stations.stationinfo

data class StationInfo(
    val category: String,
    val title: String,
    val text: String,
    val date: String
)
