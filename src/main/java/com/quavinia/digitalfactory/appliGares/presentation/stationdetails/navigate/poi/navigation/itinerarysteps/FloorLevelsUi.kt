/*
 * Two strings per floor level: displayed text and access text.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps

data class FloorLevelsUi(
    val textToDisplay: String,
    val accessText: String
)
