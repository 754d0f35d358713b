/*
 * Short-term train info read by Gson: the JSON key "value" fills description, and the start and
 * end dates stay unparsed strings.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class TrainShortTermInfoJson(
    @SerializedName("value") val description: String?,
    @SerializedName("source") val source: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("startdate") val startDate: String?,
    @SerializedName("enddate") val endDate: String?
)
