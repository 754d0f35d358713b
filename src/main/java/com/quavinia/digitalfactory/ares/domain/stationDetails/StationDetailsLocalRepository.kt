/*
 * Contract for storing station details locally and reading them back by uic.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import com.quavinia.digitalfactory.ares.commons.os.Optional
import io.reactivex.Single

interface StationDetailsLocalRepository {
    /**
     * Wrapping the result in Optional lets a lookup complete without a stored entry.
     */
    fun getDetailsStation(uic: String): Single<Optional<StationDetailsService>>

    fun saveDetailsStation(stationDetailsService: StationDetailsService)
}
