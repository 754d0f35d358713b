/*
 * Implements the station-info use case by passing the uic through to StationInfoRepository and
 * returning its flow unchanged.
 */
package com.quavinia.digitalfactory.domain.stations.stationinfo

import com.quavinia.digitalfactory.commons.android.state.GCResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetStationInfoUseCaseImp @Inject constructor(private val repository : StationInfoRepository) : GetStationInfoUseCase {
    override suspend fun invoke(stationUic: String): Flow<GCResult<List<StationInfo>>> {
        return repository.getStationInfo(stationUic)
    }
}
