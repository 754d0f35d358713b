package com.quavinia.digitalfactory.data.station.remote.station

import com.google.gson.annotations.SerializedName
import com.quavinia.digitalfactory.data.stationdetails.remote.wallet.GareScoreRating

/**
 * Gson model of one station in the reference list, which toStation maps to the domain Station.
 * Each property takes its JSON key from SerializedName, so renaming a property does not change
 * parsing. During mapping, the nullable transporter, rating, POI count and WhatsApp fields are
 * replaced with empty or zero defaults, while the coordinates and image URL stay nullable.
 */
data class StationJson(
    @SerializedName("UIC") val uic: String,
    @SerializedName("StationName") val name: String,
    @SerializedName("Latitude") var latitude: Double? = null,
    @SerializedName("Longitude") var longitude: Double? = null,
    @SerializedName("ImageUrl") var imageUrl: String? = null,
    @SerializedName("MapType") var mapType: String? = null,
    @SerializedName("IsMapAvailable") var isMapAvailable: Boolean = false,
    @SerializedName("IsMomentsAvailable") val isMomentsAvailable: Boolean = false,
    @SerializedName("IsPreOrderAvailable") val isPreOrderAvailable: Boolean = false,
    @SerializedName("Transporteur") val transporters: List<TransporterJson>?,
    @SerializedName("GareScoreRating") val gareRating: GareScoreRating?,
    @SerializedName("PoiCount") val poiCount: Int?,
    @SerializedName("MaGarePlusUrl") val maGarePlusUrl: String?,
    @SerializedName("WhatsAppBotUrl") val whatsAppBotUrl: String?
)
