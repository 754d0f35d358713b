/*
 * Streams the list of tracked trains for one station uic straight from the repository.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import io.reactivex.Observable

class GetTrackedTrainUseCase(private val trainRepository: TrackedTrainRepository) {
    fun execute(uic: String) : Observable<List<TrackedTrainService>> = trainRepository.getTrackedTrain(uic)
}
