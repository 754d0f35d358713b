/*
 * Pairs a restaurant's numeric id with its name, as getStationRestaurants returns them.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

data class Restaurant(val restaurantId: Int, val restaurantName: String)
