package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

/**
 * Poi logo that comes from the JSON response object
 */
data class PoiLogoJson(
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,
    @SerializedName("TypeImage")
    val typeImage: String? = null,
    @SerializedName("EstPrincipale")
    val estPrincipale: Boolean? = null
)
