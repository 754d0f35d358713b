/*
 * Holds one alternative means entry that Gson parses from JSON.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave their properties null.
 */
data class AlternativesMeansJson(
    @SerializedName("trainType")
    val trainType: String?,
    @SerializedName("trainMode")
    val trainMode: String?,
    @SerializedName("trainNumber")
    val trainNumber: Int?,
)
