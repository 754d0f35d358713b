/*
 * Holds a floor's number, display name and a float id defaulting to zero.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

data class FloorInfoUi(
    val floorNumber: Int,
    val name: String,
    val id : Float = 0f
)
