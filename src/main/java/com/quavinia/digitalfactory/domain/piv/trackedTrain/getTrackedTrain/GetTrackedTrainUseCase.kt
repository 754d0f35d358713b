/*
 * Declares a lookup by uic that returns a flow of a tracked train whose values may be null.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import kotlinx.coroutines.flow.Flow

interface GetTrackedTrainUseCase {
    suspend operator fun invoke(uic: String): Flow<TrackedTrain?>
}
