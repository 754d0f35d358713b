/*
 * Loads the station list from the network repository and returns its Single as is, with no caching
 * or filtering.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import com.quavinia.digitalfactory.ares.domain.station.Station

import io.reactivex.Single

class GetStationsFromRepoUseCase (private val startupNetworkRepository: StartupNetworkRepository){

    fun execute(): Single<List<Station>>{
        return startupNetworkRepository.getAllStations()
    }
}
