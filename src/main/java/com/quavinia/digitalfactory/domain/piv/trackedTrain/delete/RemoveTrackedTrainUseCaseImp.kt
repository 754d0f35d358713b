/*
 * Implements tracked-train removal by passing the UIC to
 * TrainTrackedLocalRepository.deleteTrackedTrain. It adds no checks or mapping of its own.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.delete

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository

import javax.inject.Inject

class RemoveTrackedTrainUseCaseImp @Inject constructor(
    private val repository: TrainTrackedLocalRepository
) : RemoveTrackedTrainUseCase {

    override suspend operator fun invoke(uic: String) {
        repository.deleteTrackedTrain(uic)
    }
}
