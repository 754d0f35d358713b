/*
 * One availability entry from the repository: a time, a slot and an interval.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

data class RestaurantAvailability(
    val time: String,
    val slot: String,
    val interval: Int
)
