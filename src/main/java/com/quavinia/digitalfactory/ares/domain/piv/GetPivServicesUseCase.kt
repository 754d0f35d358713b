/*
 * Picks which board to load for a station: a true isArrivals queries arrivals, and false queries
 * departures.
 */
package com.quavinia.digitalfactory.ares.domain.piv

import io.reactivex.Single

class GetPivServicesUseCase (
    private val pivServicesRepository: PivServicesRepository
) {
    fun execute(stationUic: String, isArrivals: Boolean): Single<List<PivServices>> {
        // Example: execute(uic, false) falls to the else branch and calls
        // getPivDeparturesServices(uic).
        return when (isArrivals) {
            true -> pivServicesRepository.getPivArrivalsServices(stationUic)
            else -> pivServicesRepository.getPivDeparturesServices(stationUic)
        }

    }
}
