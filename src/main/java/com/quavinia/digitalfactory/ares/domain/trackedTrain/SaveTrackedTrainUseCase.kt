/*
 * Saves one tracked train by passing it unchanged to the repository and returning the repository's
 * Completable.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import io.reactivex.Completable

class SaveTrackedTrainUseCase(private val trainRepository: TrackedTrainRepository) {

    fun execute(trackedTrainService: TrackedTrainService) : Completable = trainRepository.saveTrackedTrain(trackedTrainService)
}
