/*
 * Immutable value holding a station's uic, name, coordinates, two separate opening-time lists, and
 * its rating with review count.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class StationSection(
    val uic: String,
    val name: String,
    val imageUrl: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val openingTime: List<OpeningTime>,
    val openingTimesPoi: List<OpeningTime>,
    val rating: Float,
    val reviews: Int
)
