package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

open class GetMomentUseCase(private val repository: StationDetailsLocalRepository) {

    open fun execute(uic: String, momentId: Int): Single<Moment?> {
        return repository.getDetailsStation(uic).map { optional ->
            if (optional.isPresent) {
                // If no moment has this id, first throws and the Single errors; an absent station
                // gives null instead.
                optional.get().moments.first { it.id == momentId }
            } else {
                null
            }
        }
    }
}
