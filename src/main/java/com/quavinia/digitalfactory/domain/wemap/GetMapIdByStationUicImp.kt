/*
 * Implements the map use case by returning the repository's flow for the uic unchanged, with no
 * mapping or error handling.
 */
package com.quavinia.digitalfactory.domain.wemap

import com.quavinia.digitalfactory.commons.android.state.GCResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetMapIdByStationUicImp @Inject constructor(
    private val repository: WeMapRepository
) : GetMapIdByStationUic {
    override suspend operator fun invoke(uic: String): Flow<GCResult<MapResponse>> =
        repository.getMapId(uic)
}
