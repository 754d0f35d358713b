/*
 * Holds one live station info entry as Gson decodes it; the capitalized JSON keys map to nullable
 * properties that toStationInfo later defaults.
 */
package com.quavinia.digitalfactory.data.stationinfo

import com.google.gson.annotations.SerializedName

data class StationInfoJson(
    @SerializedName("Category") val category: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("Text") val text: String?,
    @SerializedName("Date") val date: String?
)
