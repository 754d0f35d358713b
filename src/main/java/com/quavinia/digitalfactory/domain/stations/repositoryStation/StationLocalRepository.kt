/*
 * Declares local storage for stations. It covers bulk save, single update, full or per-uic
 * deletion, and flow-based queries for all stations, one station or favourites.
 */
package com.quavinia.digitalfactory.domain.stations.repositoryStation

import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.Flow

interface StationLocalRepository {
    suspend fun isStationEmpty(): Boolean
    suspend fun updateStation(station: Station)
    suspend fun saveAllStation(stations: List<Station>)
    suspend fun getAllStationFlow(): Flow<List<Station>>
    /**
     * The flow's element is nullable, so collectors must handle the case where no Station is
     * present.
     */
    suspend fun getStationByUicFlow(uic: String): Flow<Station?>
    suspend fun retrieveFavoriteStations(): Flow<List<Station>>
    suspend fun deleteAllStation()
    suspend fun deleteByUIC(uic : String)
}
