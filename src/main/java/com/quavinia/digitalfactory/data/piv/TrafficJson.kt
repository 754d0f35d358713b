/*
 * Gson traffic event holding current and old origin and destination, plus event status and level.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so a key missing from the JSON arrives as null.
 */
data class TrafficJson(
    @SerializedName("origin") val origin: String?,
    @SerializedName("destination") val destination: String?,
    @SerializedName("oldOrigin") val oldOrigin: String?,
    @SerializedName("oldDestination") val oldDestination: String?,
    @SerializedName("eventStatus") val eventStatus: String?,
    @SerializedName("eventLevel") val eventLevel: String?
)
