/*
 * Gson model of a named link with its name (Nom), its URL and a type string.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.google.gson.annotations.SerializedName

data class LiensJson(
    @SerializedName("Nom")
    val nom: String? = null,

    @SerializedName("Url")
    val url: String? = null,

    @SerializedName("Type")
    val type: String? = null
)
