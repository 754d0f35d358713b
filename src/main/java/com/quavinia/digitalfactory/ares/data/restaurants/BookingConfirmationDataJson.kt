/*
 * Gson envelope holding a booking confirmation under the JSON "data" key.
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import com.google.gson.annotations.SerializedName

data class BookingConfirmationDataJson(
    @SerializedName("data")
    val data: BookingConfirmationJson
)
