/*
 * Booking request passed to postRestaurantBookingInformation; date and time are plain strings and
 * no format is checked here.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

data class RestaurantBooking(
    val comment: String,
    val date: String,
    val guestsCount: Int,
    val clientMail: String,
    val clientFirstName: String,
    val clientLastName: String,
    val clientPhoneNumber: String,
    val time: String
)
