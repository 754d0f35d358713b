/*
 * Fetches startup data from the station API. Inside each returned Single, it maps every JSON item
 * to its domain type.
 */
package com.quavinia.digitalfactory.ares.data.startup

import com.quavinia.digitalfactory.ares.data.station.StationApi
import com.quavinia.digitalfactory.ares.data.station.toStation
import com.quavinia.digitalfactory.ares.domain.startup.StartupNetworkRepository
import com.quavinia.digitalfactory.ares.domain.station.Category
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.domain.station.StreamVersion

import io.reactivex.Single

class NetworkStratupRepository(private val stationApi: StationApi): StartupNetworkRepository {
    override fun getAllStations(): Single<List<Station>> {
        return stationApi
            .getAllStations()
            .map { it.map { stationJson -> stationJson.toStation() } }
    }

    override fun getAllCategories(): Single<List<Category>> {
        return stationApi
            .getAllCategories()
            .map { it.map { catgeoryJson -> catgeoryJson.toCategory() } }
    }

    override fun getStreamVersion(): Single<StreamVersion> {
        return stationApi
            .getStreamVersion()
            .map { it.map { streamJson -> streamJson.toStreamVersion() }.first()}
    }
}
