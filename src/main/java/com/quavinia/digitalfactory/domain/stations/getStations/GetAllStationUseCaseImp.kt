/*
 * Implements the station-list use case by passing the call straight to StationRemoteRepository and
 * returning its flow.
 */
package com.quavinia.digitalfactory.domain.stations.getStations

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationRemoteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllStationUseCaseImp @Inject constructor(private val repository : StationRemoteRepository) : GetAllStationUseCase {
    override suspend fun invoke(): Flow<GCResult<List<Station>>> {
        // No mapping, caching or error handling happens here, so every GCResult state comes from
        // the repository.
        return  repository.getAllStations()
    }

}
