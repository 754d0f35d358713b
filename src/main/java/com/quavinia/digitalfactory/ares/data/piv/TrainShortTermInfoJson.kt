/*
 * Gson fills this from one JSON short-term train notice.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "value" lands in description, and the lowercase date keys fill the camel-case date
 * fields.
 */
data class TrainShortTermInfoJson(
        @SerializedName("value") val description: String?,
        @SerializedName("source") val source: String?,
        @SerializedName("category") val category: String?,
        @SerializedName("startdate") val startDate: String?,
        @SerializedName("enddate") val endDate: String?
)
