/*
 * Stops tracking a train at a station by handing uic and train number to the repository's
 * unSaveTrackedTrain.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import io.reactivex.Completable

class UnsaveTrackedTrainUseCase(private val trainRepository: TrackedTrainRepository) {

    fun execute(uic: String, trainNumber: String) : Completable = trainRepository.unSaveTrackedTrain(uic, trainNumber)
}
