/*
 * Converts between the Gson models and the domain restaurant types. Null strings become empty
 * strings when restaurants, slots and confirmations are read, so domain objects never hold null
 * text. Only the booking mapping runs outward, from domain to JSON.
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import com.quavinia.digitalfactory.ares.domain.restaurants.BookingConfirmation
import com.quavinia.digitalfactory.ares.domain.restaurants.Restaurant
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantAvailability
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantBooking

internal fun RestaurantJson.toRestaurant() = Restaurant(
    restaurantId = this.restaurantId,
    restaurantName = this.restaurantName ?: ""
)

internal fun RestaurantAvailabilityJson.toRestaurantAvailability() = RestaurantAvailability(
    time = this.time ?: "",
    slot = this.slot ?: "",
    interval = this.interval
)

/**
 * Copies each domain field one-to-one; country and status are not passed, so the JSON class
 * defaults fill them.
 */
internal fun RestaurantBooking.toRestaurantBookingJson() = RestaurantBookingJson(
    comment = this.comment,
    date = this.date,
    guestsCount = this.guestsCount,
    clientMail = this.clientMail,
    clientFirstName = this.clientFirstName,
    clientLastName = this.clientLastName,
    clientPhoneNumber = this.clientPhoneNumber,
    time = this.time
)

/**
 * Reads the confirmation nested under data; a missing status becomes an empty string.
 */
internal fun BookingConfirmationDataJson.toBookingConfirmation() = BookingConfirmation(
    confirmationId = this.data.confirmationId,
    status = this.data.status ?: ""
)
