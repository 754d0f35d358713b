/*
 * Sends one booking for a restaurant through the repository and turns the single confirmation into
 * an Observable that emits once.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Observable

open class BookRestaurantTableUseCase(
    private val repository: RestaurantsRepository
) {
    open fun execute(restaurantId: Int, restaurantBookingInformation: RestaurantBooking): Observable<BookingConfirmation> {
        return repository.postRestaurantBookingInformation(restaurantId, restaurantBookingInformation).toObservable()
    }
}
