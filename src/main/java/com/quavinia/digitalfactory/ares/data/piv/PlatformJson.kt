/*
 * Gson binding for a platform whose JSON key is isTrackactive with a lowercase a. Because
 * isTrackActive is a non-null Boolean, a missing key leaves it false.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

data class PlatformJson (
    @SerializedName("track") val track: String?,
    @SerializedName("isTrackactive") val isTrackActive: Boolean,
    @SerializedName("trackGroupTitle") val trackGroupTitle: String?,
    @SerializedName("trackGroupValue") val trackGroupValue: String?
)
