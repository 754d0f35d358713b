/*
 * Gson model of one bookable slot; the JSON "name" field holds the time, and interval is in
 * minutes.
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import com.google.gson.annotations.SerializedName

data class RestaurantAvailabilityJson(
    @SerializedName("name")
    val time: String?,

    @SerializedName("slot_name")
    val slot: String?,

    @SerializedName("interval_in_minutes")
    val interval: Int
)
