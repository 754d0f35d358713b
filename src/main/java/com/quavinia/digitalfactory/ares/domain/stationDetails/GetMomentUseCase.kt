package com.quavinia.digitalfactory.ares.domain.stationDetails

import com.quavinia.digitalfactory.ares.commons.os.Optional
import io.reactivex.Single

open class GetMomentUseCase(private val repository: StationDetailsLocalRepository) {

    open fun execute(uic: String, momentId: Int): Single<Optional<Moment>> {
        return repository.getDetailsStation(uic).map { optional ->
            if (optional.isPresent) {
                // If no moment has this id, first throws and the Single errors; an absent station
                // gives an empty Optional instead.
                Optional(optional.get().moments.first { it.id == momentId })
            } else {
                Optional()
            }
        }
    }
}
