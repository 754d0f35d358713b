/*
 * Returns the local repository's Optional station details for a UIC unchanged; callers check
 * presence themselves.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import com.quavinia.digitalfactory.ares.commons.os.Optional
import io.reactivex.Single

class GetStationDetailsLocalUseCase(
    private val repository: StationDetailsLocalRepository

) {
    fun execute(uic: String): Single<Optional<StationDetailsService>> {
        return repository.getDetailsStation(uic)
    }
}
