/*
 * Local storage contract used at startup, which keeps stations, stream versions and favorites,
 * while the current stream md5 is held separately in shared preferences.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.domain.station.StreamVersion

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Some members run synchronously and return nothing, while others return Rx types the caller must
 * subscribe to.
 */
interface StartupLocalRepository {
    fun saveStations(stations: List<Station>)
    /**
     * The return type is a non-null list, so callers test it for emptiness rather than for null.
     */
    fun findStreamVersion(md5: String): List<StreamVersion>
    fun getStreamFromSharedPreferences(): Single<String>
    fun saveStream(stream: StreamVersion)
    fun removeAllStations()
    fun saveStreamOnSharedPreferences(md5: String):Completable
    fun saveFavoriteStation(station:FavoriteStation)
    fun getFavoritesStations():Single<List<FavoriteStation>>
    fun stationsIsEmpty():Single<Boolean>
}
