/*
 * Carries one station's header data: image, address, coordinates, opening status and times, rating
 * and review count; no field has a default.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

data class StationInfoSectionUi(
    val uic: String,
    val name: String,
    val imageUrl: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val poiInfoStatusOpening: InfoStatusOpeningUi,
    val openingTimesPoi: List<OpeningTimeUi>,
    val rating: Float,
    val reviews: Int
)
