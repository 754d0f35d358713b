/*
 * Storage contract that the four favorite use cases delegate to; reads return Observables, while
 * add and delete return Completables.
 */
package com.quavinia.digitalfactory.ares.domain.favorites

import io.reactivex.Completable
import io.reactivex.Observable

interface FavoritesStationsRepository {
    fun retrieveFavoriteStations(): Observable<List<FavoriteStation>>
    fun addFavoriteStation(favoriteStation: FavoriteStation): Completable
    fun deleteFavoriteStation(favoriteStation: FavoriteStation): Completable
    fun isFavoriteStation(favoriteStation: FavoriteStation): Observable<Boolean>
}
