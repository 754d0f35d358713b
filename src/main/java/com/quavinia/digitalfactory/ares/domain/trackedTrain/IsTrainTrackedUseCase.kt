/*
 * Reports whether a train number is tracked at a station uic by delegating to the repository.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import io.reactivex.Single

class IsTrainTrackedUseCase(private val trainRepository: TrackedTrainRepository) {
    fun execute(uic: String, trainNumber: String) : Single<Boolean> = trainRepository.isTrainTracked(uic, trainNumber)
}
