/*
 * Filters the stations held in a SearchStationUi by a keyword and annotates each station name
 * against that keyword. It then writes the resulting list, together with the incoming loading and
 * error flags, into the view model's search-result state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import com.quavinia.digitalfactory.appliGares.presentation.stationList.serach.SearchStationUtils

import kotlinx.coroutines.flow.update

internal class SearchResultUpdater(
    private val model: StationViewModel
) : suspend (String, SearchStationUi) -> Unit {
    override suspend fun invoke(keyword: String, ui: SearchStationUi) {
        // With an empty keyword, no filtering is done and every station is kept.
        val currentSearchStationList = if (keyword.isEmpty()) {
            ui.stationUi
        } else {
            model.searchStationUtils.findStationsByKeyword(keyword, ui.stationUi).also {
                // An empty result is tracked only when the keyword has at least MIN_TEXT_SIZE
                // characters and isTracked is set; clearing isTracked stops repeat tracking until
                // it is set again.
                if (it.isEmpty() && keyword.length >= model.MIN_TEXT_SIZE && model.isTracked) {
                    model.trackingSearchEmpty()
                    model.isTracked = false
                }
            }
        }.map {
            // This step also runs for an empty keyword, so every result gets its name annotation
            // from getAnnotatedString.
            it.copy(stationNameAnnotations = SearchStationUtils.getAnnotatedString(keyword, it.name))
        }.toMutableList()
        // update applies the copy atomically to the current value and keeps that value's other
        // fields.
        model._searchStationResult.update {
            it.copy(
                stationUi = currentSearchStationList,
                isLoading = ui.isLoading,
                isError = ui.isError
            )
        }
    }
}
