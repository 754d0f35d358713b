/*
 * Pairs a station with a destination and its favourite flag; every field has a default.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination

data class FavouriteDestination(
    val stationUic: String = "",
    val destinationName: String = "",
    val destinationUic: String = "",
    val isFavourite: Boolean = false
)
