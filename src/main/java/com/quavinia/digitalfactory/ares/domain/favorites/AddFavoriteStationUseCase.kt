/*
 * Adds a favorite station by handing it straight to the repository and returning that Completable.
 */
package com.quavinia.digitalfactory.ares.domain.favorites

import io.reactivex.Completable

open class AddFavoriteStationUseCase(private val repository: FavoritesStationsRepository) {
    open fun execute(favoriteStation: FavoriteStation): Completable =
        repository.addFavoriteStation(favoriteStation)
}
