/*
 * Declares the data source that supplies a station's information entries as a flow of
 * GCResult-wrapped lists.
 */
package com.quavinia.digitalfactory.domain.stations.stationinfo

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow

interface StationInfoRepository {
    suspend fun getStationInfo(uic : String): Flow<GCResult<List<StationInfo>>>
}
