/*
 * Declares how a selected station is stored by uic, initialised, and observed as a flow of
 * Station.
 */
package com.quavinia.digitalfactory.domain.stations.currentstation

import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.Flow

interface CurrentStationRepository {
    fun saveSelectedStation(uic: String)

    suspend fun getSelectedStationFlow(): Flow<Station>

    suspend fun init()
}
