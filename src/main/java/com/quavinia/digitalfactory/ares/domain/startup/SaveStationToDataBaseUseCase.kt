/*
 * Replaces the locally stored station list synchronously.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import com.quavinia.digitalfactory.ares.domain.station.Station

class SaveStationToDataBaseUseCase (
        private val startupLocalRepository: StartupLocalRepository
) {

    fun execute(stations: List<Station>){
        // Clearing first means old stations that are absent from the new list do not remain, and
        // an empty list leaves no stations stored.
        startupLocalRepository.removeAllStations();
        startupLocalRepository.saveStations(stations)
    }
}
