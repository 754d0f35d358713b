/*
 * Stores tracked stations in Realm and reports whether one with a given uic exists, converting
 * through this package's mapping functions.
 */
package com.quavinia.digitalfactory.ares.data.trackedStationNotification

import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStation
import com.quavinia.digitalfactory.ares.domain.trackedStationNotification.TrackedStationRepository
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.save

import io.reactivex.Completable
import io.reactivex.Single

class LocalTrackedStationRepository : TrackedStationRepository {

    /**
     * fromCallable holds the Realm write back until the Completable is subscribed.
     */
    override fun saveTrackedTrain(trackedStation: TrackedStation) = Completable.fromCallable {
        trackedStation.toTrackedStationEntity().save()
    }

    /**
     * Single.just receives a value that is already computed, so the query runs when isSaved is
     * called, not when the Single is subscribed.
     */
    override fun isSaved(uic: String) =
            Single.just(TrackedStationEntity()
                    .query { equalTo("uic", uic) }
                    .map { it.toTrackedStation() }
                    .isNotEmpty())
}
