/*
 * Gson model of one station image with its URL, its type and whether it is the main image, which
 * is false if not sent.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class ImagesJson(
    @SerializedName("ImageUrl")
    val imageUrl: String? = null,

    @SerializedName("TypeImage")
    val typeImage: String? = null,

    @SerializedName("EstPrincipale")
    val estPrincipale: Boolean? = false
)
