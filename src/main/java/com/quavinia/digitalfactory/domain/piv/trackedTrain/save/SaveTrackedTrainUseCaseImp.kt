/*
 * Saves a tracked train by passing it to the injected local repository, suspending until the
 * repository's save returns.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.save

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import javax.inject.Inject

class SaveTrackedTrainUseCaseImp @Inject constructor(
    private val repository: TrainTrackedLocalRepository
) : SaveTrackedTrainUseCase {
    override suspend operator fun invoke(train: TrackedTrain) {
        // Any exception thrown by the save reaches the caller unhandled.
        repository.saveTrackedTrain(train)
    }
}
