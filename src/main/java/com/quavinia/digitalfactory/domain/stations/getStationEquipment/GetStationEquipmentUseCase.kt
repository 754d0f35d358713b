/*
 * Declares an invokable use case that returns a station's equipment list, wrapped in GCResult,
 * inside a flow.
 */
package com.quavinia.digitalfactory.domain.stations.getStationEquipment

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow

interface GetStationEquipmentUseCase {
    operator suspend fun invoke(stationUic: String): Flow<GCResult<List<StationEquipment>>>
}
