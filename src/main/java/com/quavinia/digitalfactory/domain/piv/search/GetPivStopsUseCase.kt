/*
 * Suspending contract that returns a Flow of GCResult-wrapped PivStation lists for one station
 * UIC.
 */
package com.quavinia.digitalfactory.domain.piv.search

import com.quavinia.digitalfactory.commons.android.state.GCResult

import kotlinx.coroutines.flow.Flow

interface GetPivStopsUseCase {
    suspend operator fun invoke(stationUic: String): Flow<GCResult<List<PivStation>>>
}
