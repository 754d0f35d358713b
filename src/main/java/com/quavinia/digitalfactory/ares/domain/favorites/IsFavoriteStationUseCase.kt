/*
 * Checks favorite membership by passing the station to the repository and returning its Boolean
 * Observable unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.favorites

import io.reactivex.Observable

open class IsFavoriteStationUseCase(private val repository: FavoritesStationsRepository) {
    open fun execute(favoriteStation: FavoriteStation): Observable<Boolean> =
        repository.isFavoriteStation(favoriteStation)
}
