/*
 * Defines how to request the equipment of one station, keyed by its uic string and delivered as a
 * flow of GCResult-wrapped lists.
 */
package com.quavinia.digitalfactory.domain.stations.getStationEquipment.stationEquipmentRepository

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.StationEquipment
import kotlinx.coroutines.flow.Flow

interface StationEquipmentRepository {

    suspend fun getStationEquipment(uic : String): Flow<GCResult<List<StationEquipment>>>
}
