/*
 * Fetches restaurants, time-slot availabilities and booking confirmations from RestaurantsApi as
 * RxJava Singles. Each call maps the JSON payload to domain objects through the mapping extensions
 * inside the Single, so callers only see domain types.
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import com.quavinia.digitalfactory.ares.domain.restaurants.BookingConfirmation
import com.quavinia.digitalfactory.ares.domain.restaurants.Restaurant
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantAvailability
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantBooking
import com.quavinia.digitalfactory.ares.domain.restaurants.RestaurantsRepository

import io.reactivex.Single

/**
 * Implementation for [RestaurantsRepository] use network
 */
internal class NetworkRestaurantRepository(
    private val api: RestaurantsApi
) : RestaurantsRepository {

    /**
     * A null Single from the api, a null list or null entries all shrink the result rather than
     * failing; for example [r1, null] yields one restaurant.
     */
    override fun getStationRestaurants(stationUic: String): Single<List<Restaurant>> =
        (api.getStationRestaurants(stationUic) ?: Single.just(emptyList()))
            .map { list -> list.orEmpty().mapNotNull { it?.toRestaurant() } }

    /**
     * Unlike the station lookup, neither the list nor its items are null-checked here.
     */
    override fun getRestaurantAvailabilities(
        restaurantId: Int,
        clientCount: String,
        timestamp: Long
    ): Single<List<RestaurantAvailability>> =
        api.getRestaurantAvailabilities(restaurantId, clientCount, timestamp)
            .map { list -> list.map { it.toRestaurantAvailability() } }

    /**
     * The api takes the restaurant id as a string, so it is converted here before posting the
     * booking body.
     */
    override fun postRestaurantBookingInformation(
        restaurantId: Int,
        bookingInformation: RestaurantBooking
    ): Single<BookingConfirmation> = api.postRestaurantBookingInformation(
        restaurantId.toString(), bookingInformation.toRestaurantBookingJson()
    ).map { it.toBookingConfirmation() }
}
