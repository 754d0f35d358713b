/*
 * Gson maps one JSON traffic event onto this holder, and every field is nullable, so absent keys
 * stay null.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches its Kotlin property name exactly.
 */
data class TrafficJson(
        @SerializedName("origin") val origin: String?,
        @SerializedName("destination") val destination: String?,
        @SerializedName("oldOrigin") val oldOrigin: String?,
        @SerializedName("oldDestination") val oldDestination: String?,
        @SerializedName("eventStatus") val eventStatus: String?,
        @SerializedName("eventLevel") val eventLevel: String?
)
