/*
 * Sets how one train's details at a station are requested, returned as a flow of results whose
 * value may be null.
 */
package com.quavinia.digitalfactory.domain.piv.detailsPiv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.Flow

interface GetPivDetailsUseCase {

    /**
     * Overrides inherit the default of true.
     */
    suspend operator fun invoke(
        stationUic: String,
        isDeparture: Boolean,
        trainRef: String,
        departureDateTime: String,
        shouldObserveConnectivity: Boolean = true
    ): Flow<GCResult<PivServices?>>

}
