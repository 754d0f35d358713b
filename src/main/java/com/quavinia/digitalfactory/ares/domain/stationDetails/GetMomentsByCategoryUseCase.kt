package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

open class GetMomentsByCategoryUseCase(private val repository: StationDetailsLocalRepository) {
    open fun execute(uic: String, categories: List<String>): Single<List<Moment>> {
        return repository.getDetailsStation(uic).map { stationDetails ->
            if (stationDetails.isPresent) {
                // An empty category list applies no filter and returns every moment; an absent
                // station gives an empty list.
                if (categories.isNotEmpty()) {
                    // Keep moments having at least one POI in a requested category (case-insensitive)
                    stationDetails.get().moments.filter {
                        // A moment with no POIs never matches once categories are given.
                        it.poiList.any {
                            categories.map { it.toUpperCase() }.contains(it.groupName.toUpperCase())
                        }
                    }.KeepSelectedCategoryPoi(categories)
                } else {
                    stationDetails.get().moments
                }
            } else {
                emptyList()
            }
        }
    }
}

/**
 * Keeps in each moment only the POIs whose group is one of the categories (case-insensitive).
 */
fun List<Moment>.KeepSelectedCategoryPoi(categories: List<String>): List<Moment> {
    val selected = categories.map { it.uppercase() }
    return map { moment -> moment.copy(poiList = moment.poiList.filter { selected.contains(it.groupName.uppercase()) }) }
}
