/*
 * Persists startup data on the device. Stations, favorite stations and stream versions go through
 * Realm via entity mappers, while one checksum string lives in SharedPreferences under the key
 * "Gares". Domain objects are turned into entities before saving and back into domain types after
 * each query-all read.
 */
package com.quavinia.digitalfactory.ares.data.startup

import android.content.SharedPreferences

import com.quavinia.digitalfactory.ares.data.favorites.FavoriteStationEntity
import com.quavinia.digitalfactory.ares.data.favorites.toEntity
import com.quavinia.digitalfactory.ares.data.favorites.toFavoriteStation
import com.quavinia.digitalfactory.ares.data.station.StationEntity
import com.quavinia.digitalfactory.ares.data.station.toStation
import com.quavinia.digitalfactory.ares.data.station.toStationEntity
import com.quavinia.digitalfactory.ares.domain.favorites.FavoriteStation
import com.quavinia.digitalfactory.ares.domain.startup.StartupLocalRepository
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.domain.station.StreamVersion
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.saveAll

import io.reactivex.Completable
import io.reactivex.Single

class LocalStratupRepository(private val sharedPreferences: SharedPreferences): StartupLocalRepository {

    override fun findStreamVersion(md5: String): List<StreamVersion> {
        return StreamVersionEntity()
            .queryAll()
            .map {
                it.toStreamVersion()
            }
    }

    override fun saveStations(stations: List<Station>) {
        val results = stations.map { it.toStationEntity() }
        // An empty list writes nothing to Realm.
        if (results.size > 0) {
            results.saveAll()
        }
    }

    override fun saveStream(stream: StreamVersion) {
        stream.toStreamVersionEntity().save()
    }

    override fun getStreamFromSharedPreferences(): Single<String> {
        // A missing key yields the empty default, and the elvis below also turns a null into "",
        // so the Single always emits a non-null string. The read happens when this method is
        // called, not on subscription.
        val md5: String? = sharedPreferences.getString("Gares", "")
        return Single.just(md5 ?: "")
    }

    override fun saveStreamOnSharedPreferences(md5: String): Completable {
        // Nothing is written until the Completable is subscribed. Commit writes synchronously and
        // its Boolean result is dropped.
        return Completable.fromCallable {
            sharedPreferences.edit()
                .putString("Gares", md5)
                .commit()
        }
    }

    override fun removeAllStations() {
        StationEntity().deleteAll()
    }

    override fun stationsIsEmpty(): Single<Boolean> {
        // Rows are read and mapped eagerly, so the Single carries a value fixed at call time. True
        // means no station rows are stored.
        return StationEntity()
            .queryAll()
            .map {
                it.toStation()
            }
            .isEmpty()
            .let {
                Single.just(it)
            }
    }

    override fun saveFavoriteStation(station: FavoriteStation) {
        station.toEntity().save()
    }

    override fun getFavoritesStations(): Single<List<FavoriteStation>> {
        val favStations = FavoriteStationEntity()
            .queryAll()
            .map { it.toFavoriteStation() }

        return Single.just(favStations)
    }
}
