/*
 * Answers a lookup by uic by handing the uic, unchanged, to the local repository's flow query.
 * Callers then collect the returned flow to observe the train.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrainTrackedLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTrackedTrainUseCaseImp @Inject constructor(
    private val repository: TrainTrackedLocalRepository
) : GetTrackedTrainUseCase {
    override suspend operator fun invoke(uic: String): Flow<TrackedTrain?> {
        // The flow is passed on without being collected here, so when values are emitted depends
        // on whoever collects it.
        return repository.getTrackedTrainFlow(uic)
    }
}
