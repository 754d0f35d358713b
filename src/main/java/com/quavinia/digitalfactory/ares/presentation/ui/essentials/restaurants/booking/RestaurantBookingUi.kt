/*
 * Snapshot of the current choices, passed to the confirmation callback on continue.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

data class RestaurantBookingUi(val clientCount: Int, val bookingDate: String, val bookingHour: String)
