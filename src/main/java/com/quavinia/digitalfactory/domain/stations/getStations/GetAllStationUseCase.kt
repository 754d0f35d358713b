/*
 * Declares the entry point for loading the full station list.
 */
package com.quavinia.digitalfactory.domain.stations.getStations

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.Flow

interface GetAllStationUseCase{
    /**
     * Because invoke is an operator, callers can run the use case like a function, as useCase().
     */
    suspend operator fun invoke(): Flow<GCResult<List<Station>>>
}
