/*
 * Fetches station details over the network and returns them as a domain StationDetailsService.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsNetworkRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService

import io.reactivex.Single

class NetworkStationDetailsRepository(private val api: StationDetailsApi) :
    StationDetailsNetworkRepository {


    override fun getDetailsStation(
        uic: String
    ): Single<StationDetailsService> {
        // map converts only a successful response; an error from the API Single passes through
        // untouched.
        return api.getStationByUic(uic).map { it.toStationDetailsService() }
    }
}
