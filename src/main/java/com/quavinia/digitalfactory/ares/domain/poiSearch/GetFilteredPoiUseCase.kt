/*
 * Filters points of interest by a free-text query: the query is split into words, very short
 * queries return nothing, and a point is kept only when its name contains every word, ignoring
 * case; results are sorted by name.
 */
package com.quavinia.digitalfactory.ares.domain.poiSearch

import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService

class GetFilteredPoiUseCase () {
    fun execute(searchText: String, pois: List<PointInteretService>): List<PointInteretService> {
        // Splitting on single spaces yields empty words for repeated spaces, and an empty word
        // matches any name.
        val listParameter = searchText.split(" ").map {
            it.trim()
        }

        val emptyList = listOf<PointInteretService>()

        return if (!ignoreSearching(poiName = listParameter)) {
            val listPoi = findPoiByName(parameter = listParameter, pois)
            listPoi.sortedBy { it.nom }
        } else {
            emptyList
        }
    }

    private fun ignoreSearching(poiName: List<String>): Boolean {
        // A lone one-letter word or an empty first word skips the search, so "a" or a leading
        // space returns nothing.
        return poiName.size == 1 && poiName[0].length == 1 || poiName[0].length == 0 || poiName[0].let {
            (it.length == 2 && it.contains(" ")) || (it.length == 2 && it.contains("-"))
        }
    }

    private fun findPoiByName(parameter: List<String>, pois: List<PointInteretService>): List<PointInteretService> {
        val listPoi = ArrayList<PointInteretService>()

        pois.forEach { poi ->
            val listWord = ArrayList<String>()
            parameter.forEach {
                if (poi.nom.contains(it, true)) {
                    listWord.add(it)
                }
            }

            if (parameter.size == listWord.size) {
                listPoi.add(poi)
            }
        }

        return listPoi
    }
}
