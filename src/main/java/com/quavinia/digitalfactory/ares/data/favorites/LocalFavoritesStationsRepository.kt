/*
 * Keeps favorite stations in Realm through krealm extension functions, wrapping each operation in
 * RxJava types. Adds and deletes are deferred Completables that only run when subscribed, while
 * reads run at call time and emit one snapshot.
 */
package com.quavinia.digitalfactory.ares.data.favorites

import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation
import com.quavinia.digitalfactory.ares.domain.favorites.FavoritesStationsRepository
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.reactivex.Completable
import io.reactivex.Observable

class LocalFavoritesStationsRepository : FavoritesStationsRepository {

    override fun addFavoriteStation(favoriteStation: FavoriteStation): Completable {
        return Completable.fromCallable { favoriteStation.toEntity().save() }
    }

    override fun deleteFavoriteStation(favoriteStation: FavoriteStation): Completable {
        return Completable.fromCallable {
            // Removes stored entities whose uic equals this station's; the built entity only picks
            // the Realm class.
            favoriteStation.toEntity().delete {
                equalTo("uic", favoriteStation.uic)
            }
        }
    }

    override fun retrieveFavoriteStations(): Observable<List<FavoriteStation>> {
        // Read happens now, not on subscription, so later changes are missed.
        return Observable.just(FavoriteStationEntity().queryAll().map { it.toFavoriteStation() })
    }

    override fun isFavoriteStation(favoriteStation: FavoriteStation): Observable<Boolean> {
        return Observable.just(
            favoriteStation.toEntity().queryFirst {
                equalTo("uic", favoriteStation.uic)
            } != null
        )
    }
}
