/*
 * Fetches the list of tracked-train strings by delegating unchanged to the repository's
 * getAllTracedTrains.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import io.reactivex.Single

open class GetAllTrackedTrainsUseCase(private val repository: TrackedTrainRepository) {


    open fun execute() : Single<List<String>> =
        repository.getAllTracedTrains()
}
