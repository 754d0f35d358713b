/*
 * Stores tracked train services as local Realm entities through krealmextensions and answers
 * lookups by uic and train number. Saving a train also writes a notification tag entity, and
 * deleting by uic also removes tags matching a reference. Writes use Completable.fromCallable, so
 * they run only on subscription. Reads query as soon as they are called and wrap the finished
 * result in Observable.just or Single.just.
 */
package com.quavinia.digitalfactory.ares.data.trackedTrain

import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.data.notficationHub.NotificationTagEntity
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainRepository
import com.quavinia.digitalfactory.ares.domain.trackedTrain.TrackedTrainService
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class TrackedTrainLocalRepository : TrackedTrainRepository {

    /**
     * The tracked-train entity is saved first, then a tag built from the current time in
     * milliseconds and the train number.
     */
    override fun saveTrackedTrain(trackedTrainService: TrackedTrainService): Completable = Completable.fromCallable {
        trackedTrainService.toTrackedTrainEntity().save()
        NotificationTagEntity(System.currentTimeMillis().toString(), trackedTrainService.trainNumber).save()
    }


    override fun getTrackedTrain(uic: String): Observable<List<TrackedTrainService>> {
        val trains = TrackedTrainEntity().query {
            equalTo("uic", uic)
        }.map {
            it.toTrackedTrainService()
        }

        return Observable.just(trains)
    }

    override fun deleteTrackedTrain(uic: String, trainRef: String): Completable = Completable.fromCallable {
        // Removes every tracked entry with this uic, then any tag entity whose tag field equals
        // trainRef.
        TrackedTrainEntity().delete {
            equalTo("uic", uic)
        }
        NotificationTagEntity().delete{
            equalTo("tag", trainRef)
        }
    }

    override fun unSaveTrackedTrain(uic: String, trainNumber: String): Completable = Completable.fromCallable {
        TrackedTrainEntity().delete {equalTo("trainNumber", trainNumber)}
    }

    override fun isTrainTracked(uic: String, trainNumber: String): Single<Boolean> {
        val trains = TrackedTrainEntity().query {
            // The two conditions are chained, so only an entry matching uic and train number
            // together counts as tracked.
            equalTo("uic", uic)
                    .equalTo("trainNumber", trainNumber)
        }.map {
            it.toTrackedTrainService()
        }
        return Single.just(trains.isNotEmpty())
    }


    override fun getAllTracedTrains(): Single<List<String>> {
        // Yields one train number per stored entity, so a number saved twice appears twice.
        val trains = TrackedTrainEntity().queryAll().map {
            it.trainNumber
        }
        return Single.just(trains)
    }

    override fun getTrackedTrainByNumber(number: String): Observable<Optional<TrackedTrainService>> {
        return Observable.just(Optional(
                TrackedTrainEntity().queryFirst{
                    equalTo("trainNumber", number)
                }?.toTrackedTrainService()))
    }

    /**
     * The two flags come from separate queries, so a stored train under this uic with another
     * number gives (true, false).
     */
    override fun getTrainTrackedStatus(uic: String, trainNumber: String): Single<Pair<Boolean, Boolean>> {
        val trains = TrackedTrainEntity().query {
            equalTo("uic", uic)
        }.map {
            it.toTrackedTrainService()
        }
        val isFavorite = trains.isNotEmpty()

        val followedTrains = TrackedTrainEntity().query {
            equalTo("trainNumber", trainNumber)
        }.map {
            it.toTrackedTrainService()
        }
        val isFollowed = followedTrains.isNotEmpty()

        return Single.just(Pair(isFavorite, isFollowed))
    }
}
