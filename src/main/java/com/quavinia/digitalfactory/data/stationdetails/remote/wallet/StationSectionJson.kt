package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName
import com.quavinia.digitalfactory.data.stationdetails.remote.OpeningTimePoiJson
import com.quavinia.digitalfactory.data.stationdetails.remote.OpeningTimesJson

/**
 * The station block ("gareInfo") of a content section: where the station is, its opening hours in
 * both formats and its score.
 */
data class StationSectionJson(
    @SerializedName("Nom")
    val name: String? = null,
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("Adresse")
    val address: String? = null,
    @SerializedName("Latitude")
    val latitude: Double? = null,
    @SerializedName("Longitude")
    val longitude: Double? = null,
    @SerializedName("PlageOuverture")
    val openingTime: List<OpeningTimesJson>? = null,
    @SerializedName("PlageHeureOuverture")
    val openingTimesPoi: List<OpeningTimePoiJson>? = null,
    @SerializedName("GareScoreRating")
    val gareRating: GareScoreRating? = null
)
