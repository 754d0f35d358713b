/*
 * Describes one station as Gson reads it from JSON, mapping the capitalised keys onto Kotlin
 * properties.
 */
package com.quavinia.digitalfactory.ares.data.station

import com.google.gson.annotations.SerializedName

/**
 * It carries the same fields as StationEntity, without deliveryPoints, so stored stations get that
 * list from another source or keep it null.
 */
data class StationJson(
        @SerializedName("UIC")
        val uic: String,
        @SerializedName("StationName")
        val name: String,
        @SerializedName("Latitude")
        var latitude: Double? = null,
        @SerializedName("Longitude")
        var longitude: Double? = null,
        @SerializedName("ImageUrl")
        var imageUrl: String? = null,
        @SerializedName("IsMapAvailable")
        var isMapAvailable: Boolean = false,
        @SerializedName("IsMomentsAvailable")
        val isMomentsAvailable: Boolean = false,
        @SerializedName("IsPreOrderAvailable")
        val isPreOrderAvailable: Boolean = false
)
