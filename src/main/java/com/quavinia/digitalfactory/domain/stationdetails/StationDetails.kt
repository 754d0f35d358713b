/*
 * Describes a station and its points of interest as one value; every field is optional, so
 * StationDetails() alone yields nulls and empty lists.
 */
package com.quavinia.digitalfactory.domain.stationdetails

data class StationDetails(
    val uic: String? = null,
    val name: String? = null,
    val mapType: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val wallet: List<CardWallet> = emptyList(),
    val pointInterest: List<PointInterest> = emptyList(),
    val whatsAppBotUrl: String? = null
)
