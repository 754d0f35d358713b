package com.quavinia.digitalfactory.ares.data.stationDetails

import com.google.gson.annotations.SerializedName

/**
 * Poi du plan
 */
data class PoiMapJson(
    @SerializedName("_id")
    val id: String? = null
)
