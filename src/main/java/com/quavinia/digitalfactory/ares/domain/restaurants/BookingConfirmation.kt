/*
 * The repository's reply to a booking: a numeric confirmation id and a status.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

data class BookingConfirmation(
    val confirmationId: Int,
    val status: String
)
