package com.quavinia.digitalfactory.data.station.remote.station

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a transporter's display style; the two colour fields depend on their property
 * names matching the JSON keys exactly.
 */
data class PresentationJson(
    val ColorCode: String?,
    val TextColorCode: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("Label") val label: String?
)
