/*
 * Gson model of one short-term information item; any field may be null when its key is missing.
 */
package com.quavinia.digitalfactory.ares.data.shortTermInformations

import com.google.gson.annotations.SerializedName

/**
 * The serialized names must match the JSON keys exactly, including case such as startdate and
 * LibelTypeMessage, or the field stays null.
 */
data class ShortTermInformationJson(
        @SerializedName("value") val value: String?,
        @SerializedName("category") val category: String?,
        @SerializedName("startdate") val startDate: String?,
        @SerializedName("enddate") val endDate: String?,
        @SerializedName("typeImpact") val typeImpact: String?,
        @SerializedName("LibelTypeMessage") val typeMessage: String?
)
