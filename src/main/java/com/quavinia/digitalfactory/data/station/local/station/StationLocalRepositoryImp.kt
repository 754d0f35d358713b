/*
 * Stores and reads Station objects through the injected StationDao, converting each to and from
 * its entity form with toStationEntity and toStation. Most calls switch to Dispatchers.IO before
 * reaching the DAO. The Flow-returning methods only build the Flow on IO, so their mapping lambdas
 * run in whatever context collects it.
 */
package com.quavinia.digitalfactory.data.station.local.station

import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StationLocalRepositoryImp @Inject constructor(private val stationDao: StationDao): StationLocalRepository {

    override suspend fun saveAllStation(stations: List<Station>) {
        withContext(Dispatchers.IO) {
            stationDao.insert(stations.map {it.toStationEntity()})
        }
    }

    override suspend fun isStationEmpty(): Boolean {
        return withContext(Dispatchers.IO) { stationDao.isEmpty() }
    }

    override suspend fun deleteAllStation() {
        return stationDao.deleteAll()
    }

    override suspend fun deleteByUIC(uic: String) {
        return withContext(Dispatchers.IO) { stationDao.deleteByUIC(uic) }
    }

    /**
     * Stations whose mapped name is empty are dropped from each emitted list, so an emission can
     * hold fewer items than the table.
     */
    override suspend fun getAllStationFlow(): Flow<List<Station>> = withContext(Dispatchers.IO) {
        return@withContext stationDao.getAllFlow().map {list ->
            list.map{it.toStation()}.filter {it.name.isNotEmpty() }
        }
    }

    override suspend fun updateStation(station: Station) {
        withContext(Dispatchers.IO) {
            stationDao.update(station.toStationEntity())
        }
    }

    /**
     * Each emitted list of favorites is mapped and then sorted ascending by name.
     */
    override suspend fun retrieveFavoriteStations(): Flow<List<Station>> {
        return withContext(Dispatchers.IO) {
            return@withContext stationDao.getAllFavorites().map { entities ->
                entities
                    .map { it.toStation() }
                    .sortedBy { it.name }
            }
        }
    }

    /**
     * Emits null whenever the DAO emits no entity for this UIC.
     */
    override suspend fun getStationByUicFlow(uic: String): Flow<Station?> = withContext(Dispatchers.IO) {
        return@withContext stationDao.getStationRefByUicFlow(uic)
            .map { entity -> entity?.toStation() }
    }

}
