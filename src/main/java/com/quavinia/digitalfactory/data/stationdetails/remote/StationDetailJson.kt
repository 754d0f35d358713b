/*
 * Gson model of one station's details that maps the JSON keys onto Kotlin properties, including
 * the lowercase "wallet" key, and nests lists of CardWalletJson and PointInteretJson.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName
import com.quavinia.digitalfactory.data.stationdetails.remote.wallet.CardWalletJson

data class StationDetailJson(
    @SerializedName("UIC")
    val uic: String,
    @SerializedName("Nom")
    val name: String? = null,
    @SerializedName("MapType")
    val mapType: String? = null,
    @SerializedName("Latitude")
    val latitude: Double? = null,
    @SerializedName("Longitude")
    val longitude: Double? = null,
    @SerializedName("wallet")
    val wallet: List<CardWalletJson>? = emptyList(),
    @SerializedName("PointInteret")
    val pointInteret: List<PointInteretJson> = emptyList(),
    @SerializedName("WhatsAppBotUrl")
    val whatsAppBotUrl: String? = null
)
