/*
 * Delegates the uic lookup straight to the local station repository without filtering or mapping.
 */
package com.quavinia.digitalfactory.domain.stations.getLocalStationByUic

import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetLocalStationByUicUseCaseImp @Inject constructor(
    private val stationLocalRepository: StationLocalRepository
) : GetLocalStationByUicUseCase {

    /**
     * Collectors must handle null elements, since the declared flow type permits them and this
     * method adds no fallback.
     */
    override suspend fun getStationFlow(uic: String): Flow<Station?> {
        return stationLocalRepository.getStationByUicFlow(uic)
    }
}
