/*
 * Loads one train's details by forwarding every argument to the repository's details query and
 * returning its flow unchanged.
 */
package com.quavinia.digitalfactory.domain.piv.detailsPiv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPivDetailsUseCaseImp @Inject constructor(
    private val repository: PivServicesRepository
) : GetPivDetailsUseCase{

    /**
     * Arguments are passed by position, with trainRef ahead of isDeparture, so they must match the
     * repository's parameter order. The default of true for shouldObserveConnectivity comes from
     * the interface.
     */
    override suspend fun invoke(
        stationUic: String,
        isDeparture: Boolean,
        trainRef: String,
        departureDateTime: String,
        shouldObserveConnectivity: Boolean
    ): Flow<GCResult<PivServices?>> = repository.getPivDetails(
        stationUic,
        trainRef,
        isDeparture,
        departureDateTime,
        shouldObserveConnectivity
    )

}
