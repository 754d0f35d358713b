/*
 * Looks up points of interest matching a name within one station, passing both name and uic
 * straight to the poi repository.
 */
package com.quavinia.digitalfactory.ares.domain.levelPoi

import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService

import io.reactivex.Single

class GetPoisByNameUseCase(private val poiRepository: PoiRepository) {
    fun execute(name: String, uic: String): Single<List<PointInteretService>> = poiRepository.getPoisByName(name, uic)
}
