/*
 * Forwards each current-station call to an injected CurrentStationRepository and adds no mapping
 * or checks of its own.
 */
package com.quavinia.digitalfactory.domain.stations.currentstation

import com.quavinia.digitalfactory.domain.stations.Station
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Two CurrentStationRepository references are injected: saves go to selectedStationRepository,
 * while init and the flow go to currentStationState. A saved uic shows up in the flow only if both
 * resolve to shared backing state.
 */
class GetCurrentStationUseCaseImpl @Inject constructor(
    private val selectedStationRepository: CurrentStationRepository,
    private val currentStationState: CurrentStationRepository
) : GetCurrentStationUseCase {

    override fun saveCurrentStation(uic: String) {
        selectedStationRepository.saveSelectedStation(uic = uic)
    }

    override suspend fun init() {
        currentStationState.init()
    }

    override suspend fun getCurrentStationFlow(): Flow<Station> = currentStationState.getSelectedStationFlow()
}
