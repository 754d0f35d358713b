/*
 * Holds a station's UIC code and name, read from capitalised JSON keys.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class PivStationJson(
    @SerializedName("UIC") val uic: String?,
    @SerializedName("StationName") val stationName: String?
)
