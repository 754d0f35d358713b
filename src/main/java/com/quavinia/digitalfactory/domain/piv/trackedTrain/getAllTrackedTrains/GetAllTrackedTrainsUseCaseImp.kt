/*
 * Serves the full tracked-train list by delegating to the injected TrainTrackedLocalRepository,
 * with no filtering or sorting of its own.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import javax.inject.Inject

class GetAllTrackedTrainsUseCaseImp @Inject constructor(
    private val repository: TrainTrackedLocalRepository
) : GetAllTrackedTrainsUseCase {
    override suspend operator fun invoke(): List<TrackedTrain> {
        // Returns the repository's list as it is, so its order and any emptiness pass through
        // unchanged.
        return repository.getAllTrackedTrains()
    }
}
