/*
 * Streams the tracked train for a train number, passing the repository's Observable of Optional
 * values through untouched to the caller.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import com.quavinia.digitalfactory.ares.commons.os.Optional

import io.reactivex.Observable

open class GetTrackedTrainByNumberUseCase(private val repository: TrackedTrainRepository) {

    open fun execute(number: String) : Observable<Optional<TrackedTrainService>> = repository.getTrackedTrainByNumber(number)
}
