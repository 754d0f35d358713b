/*
 * Copies a domain availability into the screen model, with time becoming hour and slot and
 * interval unchanged.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantAvailability

fun RestaurantAvailability.toUi(): RestaurantAvailabilityUi {
    return RestaurantAvailabilityUi(time, slot, interval)
}
