/*
 * Gson model of a confirmed booking, with an integer id and a status that may be null when the key
 * is missing.
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import com.google.gson.annotations.SerializedName

data class BookingConfirmationJson(
    @SerializedName("id")
    val confirmationId: Int,

    @SerializedName("status")
    val status: String?
)
