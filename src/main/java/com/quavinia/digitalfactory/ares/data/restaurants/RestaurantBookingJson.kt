/*
 * Gson body posted to create a booking, renaming domain fields to the api's keys such as "day" and
 * "nb_guests".
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import com.google.gson.annotations.SerializedName

/**
 * Country and status have defaults the domain booking lacks, so requests carry "fr" and
 * "confirmed" unless a caller passes others.
 */
data class RestaurantBookingJson(
    @SerializedName("comment")
    val comment: String,

    @SerializedName("country")
    val country: String = "fr",

    @SerializedName("day")
    val date: String,

    @SerializedName("nb_guests")
    val guestsCount: Int,

    @SerializedName("email")
    val clientMail: String,

    @SerializedName("firstname")
    val clientFirstName: String,

    @SerializedName("lastname")
    val clientLastName: String,

    @SerializedName("phone_number")
    val clientPhoneNumber: String,

    @SerializedName("time")
    val time: String,

    @SerializedName("status")
    val status: String = "confirmed"
)
