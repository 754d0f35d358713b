/*
 * Wraps a flow of favourite domain stations. Collecting it runs each list through
 * FavoritesStateMapper, which stores distance-mapped favourites on the view model and emits their
 * UI form downstream.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.domain.stations.Station

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritesFlow(
    private val source: Flow<List<Station>>,
    private val model: StationViewModel
) : Flow<List<StationUi>> {
    override suspend fun collect(collector: FlowCollector<List<StationUi>>) {
        source.collect(
            FavoritesStateMapper(
                collector,
                model
            )
        )
    }

}
