/*
 * Returns the repository's Observable of favorite stations directly, with no filtering or mapping
 * added.
 */
package com.quavinia.digitalfactory.ares.domain.favorites

import io.reactivex.Observable

open class GetFavoriteStationsUseCase(private val repository: FavoritesStationsRepository) {
    open fun execute(): Observable<List<FavoriteStation>> =
        repository.retrieveFavoriteStations()
}
