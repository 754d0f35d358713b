/*
 * Declares the station-details lookup: given a uic, it returns a Flow of StationDetails wrapped in
 * GCResult.
 */
package com.quavinia.digitalfactory.domain.stationdetails.getStationDetails

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stationdetails.StationDetails
import kotlinx.coroutines.flow.Flow

interface GetStationDetailsUseCase {
    suspend operator fun invoke(uic : String): Flow<GCResult<StationDetails>>
}
