package com.quavinia.digitalfactory.domain.wemap

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow

interface WeMapRepository {
    /**
     * The indoor map of the station with this uic, wrapped in GCResult.
     */
    suspend fun getMapId(uic: String): Flow<GCResult<MapResponse>>
}
