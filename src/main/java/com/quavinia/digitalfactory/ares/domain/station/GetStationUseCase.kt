/*
 * Loads stations local-first: the stored list is returned when it has any entries, and only an
 * empty local list triggers a fetch from the network repository.
 */
package com.quavinia.digitalfactory.ares.domain.station

import io.reactivex.Observable
import io.reactivex.Single

class GetStationUseCase(
    private val networkRepository: StationRepository,
    private val localRepository: StationLocalRepository
) {
    fun execute(): Observable<List<Station>> {

        return localRepository
            .getAllStation()
            .flatMap { stations ->
                if (stations.isNotEmpty()) Single.just(stations) else
                    networkRepository.getAllStation()
            }
            .toObservable()
    }
}
