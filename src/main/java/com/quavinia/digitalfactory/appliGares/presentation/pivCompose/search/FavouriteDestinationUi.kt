/*
 * Holds one favourite destination; every field defaults to empty or false.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.search

data class FavouriteDestinationUi(
    val stationUic: String = "",
    val destinationName: String = "",
    val destinationUic: String = "",
    val isFavourite: Boolean = false
)
