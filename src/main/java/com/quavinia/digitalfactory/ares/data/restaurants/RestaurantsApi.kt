/*
 * Retrofit endpoints for restaurants: list those at a station, read availabilities for a party
 * size and time, and post a booking. Each call returns an RxJava Single with one response.
 */
package com.quavinia.digitalfactory.ares.data.restaurants

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RestaurantsApi {

    /**
     * The uic value fills the path segment. Nulls are allowed in the list's elements, the list and
     * the Single.
     */
    @GET("/API/V2/RestaurantsByUic/{uic}")
    fun getStationRestaurants(@Path("uic") uic: String): Single<List<RestaurantJson?>?>?

    @GET("/API/Restaurant/Availabilities")
    fun getRestaurantAvailabilities(
        @Query("restaurantId") id: Int,
        @Query("guestsNumber") clientCount: String,
        @Query("reservationDate") timeStamp: Long
    ): Single<List<RestaurantAvailabilityJson>>

    @POST("/API/Restaurant/Bookings")
    fun postRestaurantBookingInformation(
        @Query("restaurantId") maxilyId: String,
        @Body bookingDetail: RestaurantBookingJson
    ): Single<BookingConfirmationDataJson>

}
