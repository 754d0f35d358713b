/*
 * Declares a suspending call that returns the full list of tracked trains.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains

import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain

interface GetAllTrackedTrainsUseCase {
    suspend operator fun invoke(): List<TrackedTrain>
}
