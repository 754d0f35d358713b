/*
 * One availability as the booking view holds it; each grid item displays its hour.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.restaurants.booking

data class RestaurantAvailabilityUi(val hour: String, val slot: String, val interval: Int)
