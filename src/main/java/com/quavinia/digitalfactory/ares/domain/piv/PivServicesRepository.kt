/*
 * Declares lookups that return PivServices lists wrapped in RxJava Single values, by station uic,
 * for departures or arrivals, optionally narrowed to one train reference.
 */
package com.quavinia.digitalfactory.ares.domain.piv

import io.reactivex.Single

interface PivServicesRepository {
    fun getPivDetails(stationUic: String, trainRef: String, isDeparture: Boolean): Single<List<PivServices>>
    /**
     * Takes the same inputs as getPivDetails but in a different order, so positional callers must
     * not swap them.
     */
    fun getTrainPiv(stationUic: String, isDeparture: Boolean, trainRef: String): Single<List<PivServices>>
    fun getPivDeparturesServices(stationUic: String): Single<List<PivServices>>
    fun getPivArrivalsServices(stationUic: String): Single<List<PivServices>>
}
