/*
 * Gson model of a platform's track, with an optional nested TrackPositionJson for where it is.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

/**
 * isTrackActive reads the key spelled "isTrackactive", and Gson leaves it false when that key is
 * absent.
 */
data class PlatformJson(
    @SerializedName("track")
    val track: String?,
    @SerializedName("isTrackactive")
    val isTrackActive: Boolean,
    @SerializedName("trackGroupTitle")
    val trackGroupTitle: String?,
    @SerializedName("trackGroupValue")
    val trackGroupValue: String?,
    @SerializedName("backgroundColor")
    val backgroundColor: String?,

    @SerializedName("trackPosition") val trackPosition: TrackPositionJson?
)
