/*
 * Asks the repository for a pair of flags about a train at a station and returns that Single
 * unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import io.reactivex.Single

open class GetTrackedTrainStatusUseCase(private val repository: TrackedTrainRepository) {
    open fun execute(uic: String, trainNumber: String): Single<Pair<Boolean, Boolean>> {
        return repository.getTrainTrackedStatus(uic, trainNumber)
    }
}
