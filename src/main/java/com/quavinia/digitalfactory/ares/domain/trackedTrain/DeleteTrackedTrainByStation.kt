/*
 * Deletes a tracked train for a station by passing the uic and train reference straight to the
 * repository.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import io.reactivex.Completable

open class DeleteTrackedTrainByStation(private val repository: TrackedTrainRepository) {

    open fun execute(uic: String, trainRef: String): Completable {
        return repository.deleteTrackedTrain(uic, trainRef)
    }
}
