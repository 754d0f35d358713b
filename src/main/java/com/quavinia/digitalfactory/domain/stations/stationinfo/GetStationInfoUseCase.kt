package com.quavinia.digitalfactory.domain.stations.stationinfo

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow

interface GetStationInfoUseCase {
    /**
     * Not marked operator, so callers must write invoke(stationUic) explicitly, not
     * useCase(stationUic).
     */
    suspend operator fun invoke(stationUic : String): Flow<GCResult<List<StationInfo>>>
}
