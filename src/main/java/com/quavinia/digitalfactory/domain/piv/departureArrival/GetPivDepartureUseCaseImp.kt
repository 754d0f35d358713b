/*
 * Returns departure services for a station, mirroring the arrival use case with the same three
 * strings. It differs only in calling the repository's departure query, whose flow is returned
 * without any mapping.
 */
package com.quavinia.digitalfactory.domain.piv.departureArrival

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPivDepartureUseCaseImp @Inject constructor(
    private val pivServicesRepository: PivServicesRepository
) : GetPivServicesUseCase{

    override suspend fun invoke(
        stationUic: String, uicDestination: String, departureTime: String
    ): Flow<GCResult<List<PivServices>>> = pivServicesRepository.getPivDeparturesServices(
        stationUic=stationUic,
        uicDestination=uicDestination,
        departureTime=departureTime
    )

}
