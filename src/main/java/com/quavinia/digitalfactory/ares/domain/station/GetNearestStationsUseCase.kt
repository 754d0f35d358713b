package com.quavinia.digitalfactory.ares.domain.station

import io.reactivex.Single

/**
 * Récupérer les stations qui ont une position dans la bdd
 */
class GetNearestStationsUseCase(private val localRepository: StationLocalRepository) {
    /**
     * Returns only stations stored with a position; no distance sorting happens here.
     */
    fun execute(): Single<List<Station>> {
        return localRepository
            .getStationsWithPosition()
    }
}
