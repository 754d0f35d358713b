/*
 * Fetches a restaurant's availability list for a guest count and timestamp from the repository.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Observable

const val RECYCLER_AVAILABILITIES_INITIAL_LOAD = 6

open class GetRestaurantAvailabilitiesUseCase(
    private val repository: RestaurantsRepository
) {
    open fun execute(
        restaurantId: Int,
        clientCount: String,
        timestamp: Long
    ): Observable<Pair<Int, List<RestaurantAvailability>>> {

        // Every emitted list is paired with the constant 6, so three slots arrive as Pair(6, [a,
        // b, c]), whatever the list's size.
        return repository.getRestaurantAvailabilities(
            restaurantId,
            clientCount,
            timestamp
        ).map { Pair(RECYCLER_AVAILABILITIES_INITIAL_LOAD, it) }
            .toObservable()
    }
}
