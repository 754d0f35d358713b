/*
 * For each list of favourites, stores the result of mapDistanceFavorites in the view model's
 * listFavorites, then emits that stored list converted to UI stations.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.domain.stations.Station

import kotlinx.coroutines.flow.FlowCollector

class FavoritesStateMapper(
    private val collector: FlowCollector<List<StationUi>>,
    private val model: StationViewModel
) : FlowCollector<List<Station>> {
    override suspend fun emit(value: List<Station>) {
        model.listFavorites =
            model.mapDistanceFavorites(value)
        // This maps the field that was just assigned, not the incoming value, so the emitted
        // stations are the ones mapDistanceFavorites returned.
        val listFavoriteApp = model.listFavorites.map { it.toStationUi() }
        collector.emit(listFavoriteApp)
    }
}
