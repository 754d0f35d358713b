package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

/**
 * Poi sign that comes from the JSON response object
 */
data class PoiSignJson(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("appios")
    val appios: String? = null,
    @SerializedName("appandroid")
    val appandroid: String? = null,
    @SerializedName("logo")
    val logos: List<PoiLogoJson> = emptyList(),
    val website: String? = null
)
