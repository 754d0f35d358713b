/*
 * Implements the stops lookup by calling PivServicesRepository.getPivStops with the same station
 * UIC. It returns that Flow as it is, adding no mapping or error handling.
 */
package com.quavinia.digitalfactory.domain.piv.search

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetPivStopsUseCaseImp @Inject constructor(
    private val pivServicesRepository: PivServicesRepository
) : GetPivStopsUseCase {

    override suspend fun invoke(stationUic: String): Flow<GCResult<List<PivStation>>> =
        pivServicesRepository.getPivStops(stationUic)
}
