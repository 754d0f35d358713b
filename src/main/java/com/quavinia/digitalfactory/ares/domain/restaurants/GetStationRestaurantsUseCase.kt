/*
 * Looks up the restaurants for the given stationUic through the repository and returns them as a
 * one-shot Observable.
 */
package com.quavinia.digitalfactory.ares.domain.restaurants

import io.reactivex.Observable

open class GetStationRestaurantsUseCase(
        private val repository: RestaurantsRepository
){
    open fun execute(stationUic : String): Observable<List<Restaurant>> {
        return repository.getStationRestaurants(stationUic).toObservable()
    }
}
