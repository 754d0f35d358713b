/*
 * Declares a suspending call that stores a single tracked train.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.save

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain

interface SaveTrackedTrainUseCase {
    suspend operator fun invoke(train: TrackedTrain)
}
