/*
 * Gson model of train status, event level and delay; unlike the entity, delay is nullable and
 * there is no sub-status.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

data class InformationStatusJson (
        @SerializedName("trainStatus")
        val trainStatus: String?,
        @SerializedName("eventLevel")
        val eventLevel: String?,
        @SerializedName("delay")
    val delay: Int?
)
