/*
 * Pairs a station uic with an integer rating; both fields have defaults, so an instance can be
 * built without arguments.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating

data class StationRating(
    val stationUic : String = "",
    val rating : Int = 0
)
