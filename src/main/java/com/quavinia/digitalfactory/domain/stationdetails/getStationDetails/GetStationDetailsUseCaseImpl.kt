/*
 * Implements the station-details lookup by passing the uic to the injected
 * StationDetailsRemoteRepository and returning its Flow.
 */
package com.quavinia.digitalfactory.domain.stationdetails.getStationDetails

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stationdetails.StationDetails
import com.quavinia.digitalfactory.domain.stationdetails.repository.StationDetailsRemoteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetStationDetailsUseCaseImpl @Inject constructor(
    private val repository: StationDetailsRemoteRepository
) : GetStationDetailsUseCase {

    override suspend operator fun invoke(uic : String): Flow<GCResult<StationDetails>> {
       // Nothing is mapped or filtered here, so every emission, failures included, reaches the
       // caller exactly as the repository produced it.
       return repository.getStationByUic(uic)
    }
}
