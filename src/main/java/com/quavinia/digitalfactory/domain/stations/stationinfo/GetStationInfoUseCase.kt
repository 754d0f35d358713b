/*
 * Declares the use case that fetches the information entries for one station, selected by its uic.
 */
package com.quavinia.digitalfactory.domain.stations.stationinfo

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow

interface GetStationInfoUseCase {
    suspend operator fun invoke(stationUic : String): Flow<GCResult<List<StationInfo>>>
}
