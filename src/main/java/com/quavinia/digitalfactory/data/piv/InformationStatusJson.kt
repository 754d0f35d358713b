/*
 * Gson model of a stop's status, covering train status, event level and delay.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

/**
 * delay is Int?, so an absent key gives null rather than 0.
 */
data class InformationStatusJson(
    @SerializedName("trainStatus")
    val trainStatus: String?,
    @SerializedName("eventLevel")
    val eventLevel: String?,
    @SerializedName("delay")
    val delay: Int?,
)
