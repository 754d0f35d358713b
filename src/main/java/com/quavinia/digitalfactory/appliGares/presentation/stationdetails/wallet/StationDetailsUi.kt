/*
 * Holds one station's identity, map position and display lists; wallet and pointInterest default
 * to empty.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

/**
 * whatsAppBotUrl has no default, so every caller must pass it, even as null.
 */
data class StationDetailsUi(
    val uic :String,
    val name :String,
    val mapType: String,
    val latitude: Double,
    val longitude: Double,
    val wallet : List<CardWalletUi> = emptyList(),
    val pointInterest : List<PointInterestUi> = emptyList(),
    val whatsAppBotUrl: String?
)
