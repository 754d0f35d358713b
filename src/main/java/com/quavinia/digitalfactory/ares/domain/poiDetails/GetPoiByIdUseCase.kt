/*
 * Fetches one point of interest by id, returning the repository's Single unchanged and adding no
 * logic.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService

import io.reactivex.Single

data class GetPoiByIdUseCase(private val poiRepository: PoiRepository) {
    fun execute(id: String): Single<PointInteretService> {
        return poiRepository.getPoiById(id)
    }
}
