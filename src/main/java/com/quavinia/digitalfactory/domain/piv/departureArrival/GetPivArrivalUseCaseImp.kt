/*
 * Returns arrival services for a station by passing its three strings unchanged to the
 * repository's arrival query and handing back that flow as is.
 */
package com.quavinia.digitalfactory.domain.piv.departureArrival

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPivArrivalUseCaseImp @Inject constructor(
    private val pivServicesRepository: PivServicesRepository
) : GetPivServicesUseCase{

    /**
     * Named arguments bind each String to the matching repository parameter, so a swap of these
     * same-typed values cannot slip in unnoticed.
     */
    override suspend fun invoke(
        stationUic: String, uicDestination: String, departureTime: String
    ): Flow<GCResult<List<PivServices>>> = pivServicesRepository.getPivArrivalsServices(
        stationUic=stationUic,
        uicDestination=uicDestination,
        departureTime=departureTime
    )

}
