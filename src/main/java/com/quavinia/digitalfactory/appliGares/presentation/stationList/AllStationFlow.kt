/*
 * Adapts a flow of domain station results into a flow of station-list UI states. Each collection
 * subscribes to the source again and passes every value to a new AllStationStateMapper, which
 * converts it, updates the view model and forwards it to the downstream collector.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.Station

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllStationFlow(
    private val source: Flow<GCResult<List<Station>>>,
    private val model: StationViewModel
) : Flow<UiState<List<StationUi>>> {
    override suspend fun collect(collector: FlowCollector<UiState<List<StationUi>>>) {
        source.collect(
            AllStationStateMapper(
                collector,
                model
            )
        )
    }
}
