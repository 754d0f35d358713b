/*
 * Removes a favorite station by delegating to the repository's delete and returning that
 * Completable unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.favorites

import io.reactivex.Completable

open class RemoveFavoriteStationUseCase(private val repository: FavoritesStationsRepository) {
    open fun execute(favoriteStation: FavoriteStation): Completable =
        repository.deleteFavoriteStation(favoriteStation)
}
