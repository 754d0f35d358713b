/*
 * Takes each list of favourites and passes it to observeFavoriteList, then sends the stations' uic
 * codes, joined with commas, to trackStationFavorite.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import kotlinx.coroutines.flow.FlowCollector

internal class FavoritesCollector(
    private val model: StationViewModel
) : FlowCollector<List<StationUi>> {
    override suspend fun emit(value: List<StationUi>) {
        model.observeFavoriteList(value)
        model.trackStationFavorite(value.joinToString(",") { it.uic })
    }
}
