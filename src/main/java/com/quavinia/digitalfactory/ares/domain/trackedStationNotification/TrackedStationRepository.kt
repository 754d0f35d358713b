/*
 * Storage contract for tracked stations: an RxJava Single for the saved check and a Completable
 * for saving.
 */
package com.quavinia.digitalfactory.ares.domain.trackedStationNotification

import io.reactivex.Completable
import io.reactivex.Single

interface TrackedStationRepository {
    fun isSaved(uic: String): Single<Boolean>
    fun saveTrackedTrain(trackedStation: TrackedStation): Completable
}
