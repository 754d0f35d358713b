/*
 * Sets one callable contract for both the arrival and departure use cases, so a caller picks the
 * direction by choosing the implementation.
 */
package com.quavinia.digitalfactory.domain.piv.departureArrival

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.Flow

interface GetPivServicesUseCase {

    suspend operator fun invoke(
        stationUic: String, uicDestination: String, departureTime: String
    ): Flow<GCResult<List<PivServices>>>

}
