/*
 * Reads a station's moments from the local repository; an absent station yields an empty list, not
 * an error.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

open class GetMomentsUseCase(
    private val repository: StationDetailsLocalRepository
) {
    open fun execute(uic: String): Single<List<Moment>> {
        return repository.getDetailsStation(uic).map {
            if (it.isPresent) it.get().moments else emptyList()
        }
    }
}
