/*
 * Passes the given uic straight to the station details network repository and returns its Single
 * of station details, adding nothing.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService

import io.reactivex.Single

class GetSearchPoiUseCase(private val repository: StationDetailsNetworkRepository) {
    fun execute(uic: String): Single<StationDetailsService> {
        return repository.getDetailsStation(uic)
    }
}
