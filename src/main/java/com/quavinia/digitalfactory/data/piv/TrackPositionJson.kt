/*
 * Gson location of a track, where latitude, longitude and level are nullable, so absent keys give
 * null.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class TrackPositionJson(
    @SerializedName("track") val track: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("level") val level: Int?
)
