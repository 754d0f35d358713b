package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName

/**
 * Defines a station general score
 *
 * @property rating average rate at the station.
 * @property reviews amount of reviews at the station.
 */
data class GareScoreRating(
    @SerializedName("Rating")
    val rating: Float = 0.0f,
    @SerializedName("Reviews")
    val reviews: Int = 0,
)
