/*
 * Backs the domain's local rating repository with the DAO, converting ratings to entities on save
 * and each emitted entity back to a domain rating on read.
 */
package com.quavinia.digitalfactory.data.stationrating

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingLocalRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class StationRatingLocalRepositoryImp @Inject constructor(
    private val dao: StationRatingDao
) : StationRatingLocalRepository {

    override suspend fun saveStationRating(rating: StationRating) {
        dao.insert(rating.toStationRatingEntity())
    }

    override suspend fun getStationRating(uic: String): Flow<StationRating> {
        // Conversion runs per emission, and only once the returned Flow is collected.
        return dao.getRatingStation(uic).map {
            it.toStationRating()
        }
    }
}
