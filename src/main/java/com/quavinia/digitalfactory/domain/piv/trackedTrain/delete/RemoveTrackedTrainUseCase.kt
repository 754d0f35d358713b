/*
 * Suspending contract to remove the tracked train for one UIC.
 */
package com.quavinia.digitalfactory.domain.piv.trackedTrain.delete

interface RemoveTrackedTrainUseCase {
    suspend operator fun invoke(uic: String)
}
