/*
 * Forwards a UIC to the network repository, returning its station details without an Optional
 * wrapper.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

class GetStationDetailsNetworkUseCase(
    private val repository: StationDetailsNetworkRepository
) {
    fun execute(uic: String): Single<StationDetailsService> {
        return repository.getDetailsStation(uic)
    }
}
