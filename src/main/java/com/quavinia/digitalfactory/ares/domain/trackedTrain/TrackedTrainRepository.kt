/*
 * Declares the storage contract that every use case in this package delegates to, keyed mostly by
 * a station uic and a train number. Reads return Observable streams or Singles and writes return
 * Completables, so callers choose threading and subscription.
 */
package com.quavinia.digitalfactory.ares.domain.trackedTrain

import com.quavinia.digitalfactory.ares.commons.os.Optional

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface TrackedTrainRepository {

    fun getTrackedTrain(uic: String) : Observable<List<TrackedTrainService>>

    fun getTrackedTrainByNumber(number: String) : Observable<Optional<TrackedTrainService>>
    
    /**
     * The meaning of each flag in the pair is set by the implementation;
     * GetTrackedTrainStatusUseCase forwards it as-is.
     */
    fun getTrainTrackedStatus(uic: String, trainNumber: String): Single<Pair<Boolean, Boolean>>

    fun saveTrackedTrain(trackedTrainService: TrackedTrainService) : Completable

    fun unSaveTrackedTrain(uic: String, trainNumber: String): Completable

    fun getAllTracedTrains(): Single<List<String>>

    fun isTrainTracked(uic: String, trainNumber: String): Single<Boolean>

    fun deleteTrackedTrain(uic: String, trainRef: String): Completable
}
