/*
 * Finds a tracked train by its train number rather than its uic, forwarding the number to the
 * repository and returning the repository's flow.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTrackedTrainByNumUseCaseImp @Inject constructor(
    private val repository: TrainTrackedLocalRepository
) : GetTrackedTrainByNumUseCase {
    override suspend operator fun invoke(trainNum: String): Flow<TrackedTrain?> {
        // No trimming or validation happens here, so an empty or padded number reaches the
        // repository exactly as given.
        return repository.getTrackedTrainByNum(trainNum)
    }
}
