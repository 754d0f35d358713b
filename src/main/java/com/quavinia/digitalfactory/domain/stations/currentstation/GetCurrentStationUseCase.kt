/*
 * Exposes the current-station operations to callers: save a uic, initialise state, and observe the
 * station flow.
 */
package com.quavinia.digitalfactory.domain.stations.currentstation

import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.Flow

interface GetCurrentStationUseCase {
    fun saveCurrentStation(uic: String)

    suspend fun init()

    suspend fun getCurrentStationFlow(): Flow<Station>
}
