/*
 * Passes the station uic to StationEquipmentRepository and returns its flow unchanged, so every
 * GCResult state comes from the repository.
 */
package com.quavinia.digitalfactory.domain.stations.getStationEquipment

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.stationEquipmentRepository.StationEquipmentRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetStationEquipmentUseCaseImp @Inject constructor(
    private val repo: StationEquipmentRepository
) : GetStationEquipmentUseCase {

    /**
     * Nothing here checks stationUic, so blank or unknown values reach the repository exactly as
     * given.
     */
    override suspend fun invoke(stationUic: String): Flow<GCResult<List<StationEquipment>>> =
        repo.getStationEquipment(stationUic)
}
