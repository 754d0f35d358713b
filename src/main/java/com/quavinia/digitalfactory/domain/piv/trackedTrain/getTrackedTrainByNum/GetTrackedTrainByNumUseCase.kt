/*
 * Declares a lookup of a tracked train by train number, returned as a flow whose values may be
 * null.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrainByNum

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import kotlinx.coroutines.flow.Flow

interface GetTrackedTrainByNumUseCase {
    suspend operator fun invoke(trainNum: String): Flow<TrackedTrain?>
}
