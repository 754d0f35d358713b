/*
 * Declares the data source that the restaurant use cases read from and post to. Every call returns
 * a Single, which the use cases map or convert to an Observable.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Single

interface RestaurantsRepository {
    fun getRestaurantAvailabilities(
        restaurantId: Int,
        clientCount: String,
        timestamp : Long
    ): Single<List<RestaurantAvailability>>

    fun postRestaurantBookingInformation(
        restaurantId: Int,
        bookingInformation: RestaurantBooking
    ): Single<BookingConfirmation>

    fun getStationRestaurants(stationUic: String): Single<List<Restaurant>>
}
