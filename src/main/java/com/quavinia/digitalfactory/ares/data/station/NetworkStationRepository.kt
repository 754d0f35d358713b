/*
 * Fetches stations through StationApi and maps each JSON item to a domain Station; request errors
 * pass through the Single unchanged.
 */
package com.quavinia.digitalfactory.ares.data.station

import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.domain.station.StationRepository
import io.reactivex.Single

class NetworkStationRepository(private val stationApi: StationApi) : StationRepository {

    override fun getAllStation(): Single<List<Station>> {
        return stationApi.getAllStations().map { response ->
            response.map { it.toStation() }
        }
    }

    override fun getStationByUic(uic: String): Single<Station> {
        return stationApi.getStationByUic(uic).map { it.toStation() }
    }
}
