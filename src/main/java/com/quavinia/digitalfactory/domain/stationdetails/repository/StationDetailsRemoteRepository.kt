/*
 * The remote source of station details looks up one station by uic and emits each result, wrapped
 * in GCResult, as a Flow.
 */
package com.quavinia.digitalfactory.domain.stationdetails.repository

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stationdetails.StationDetails
import kotlinx.coroutines.flow.Flow

interface StationDetailsRemoteRepository {
    suspend fun getStationByUic(uic : String): Flow<GCResult<StationDetails>>
}
