package com.quavinia.digitalfactory.ares.domain.station

import io.reactivex.Single

/**
 * Retourne une station identifiée par son code UIC
 */
class GetStationByUicUseCase(private val networkRepository: StationRepository) {
    /**
     * Always queries the network repository, never the local store.
     */
    fun execute(uic: String): Single<Station> {
        return networkRepository
            .getStationByUic(uic)
    }
}
