/*
 * Contract for fetching one station's details by uic as a single RxJava result.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

interface StationDetailsNetworkRepository{
    fun getDetailsStation(uic: String): Single<StationDetailsService>

}
