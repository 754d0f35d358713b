/*
 * Saves the list order by persisting each station with its position as favoriteIndex, so the third
 * station gets 2.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

suspend fun updateFavoritesIndex(list: List<StationUi>, model: StationViewModel) {
    list.forEachIndexed { index, station ->
        val newStation = station.copy(favoriteIndex = index)

        model.updateLocalStationUseCase(
            newStation.toStation(),
        )
    }
}
