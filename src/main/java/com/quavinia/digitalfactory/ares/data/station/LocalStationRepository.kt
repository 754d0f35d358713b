/*
 * Keeps stations in Realm through the krealmextensions helpers, converting between the domain
 * Station and the stored StationEntity with the mapping extensions. Reads come either as a
 * Flowable that re-emits a name-sorted list when the stored data changes, or as Single snapshots.
 * Saves and deletes are wrapped in Completables, so they run only when subscribed.
 * addDeliveryPoints, by contrast, writes at once.
 */
package com.quavinia.digitalfactory.ares.data.station

import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPoints
import com.quavinia.digitalfactory.ares.domain.station.Station
import com.quavinia.digitalfactory.ares.domain.station.StationLocalRepository
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryAllAsFlowable
import com.vicpin.krealmextensions.queryAsSingle
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.RealmList

class LocalStationRepository : StationLocalRepository {

    override fun deleteAllStation(): Completable {
        return Completable.fromCallable { StationEntity().deleteAll() }
    }

    override fun getSortedStations(): Flowable<List<Station>> {
        return StationEntity().queryAllAsFlowable()
                .distinctUntilChanged()
                .map { list -> list.map { it.toStation() }.sortedBy { it.name } }
    }

    override fun getAllStation(): Single<List<Station>> {
        // Single.just evaluates its argument here, so the query runs when the method is called,
        // not when the Single is subscribed.
        return Single.just(StationEntity().queryAll().map { it.toStation() })
    }

    override fun getStationsWithPosition(): Single<List<Station>> {
        // Stations saved through toStationEntity store 0.0 for a missing coordinate, so they are
        // not null and still match this filter.
        return StationEntity().queryAsSingle { isNotNull("latitude").or().isNotNull("longitude") }.map { it.map { it.toStation() } }
    }

    override fun saveAllStation(stations: List<Station>): Completable {
        return Completable.fromCallable {
            stations.map { it.toStationEntity().save() }
        }
    }

    /**
     * Replaces the delivery point ids of the station with this uic with the ids from the given
     * list, synchronously; if no station has that uic, nothing happens.
     */
    override fun addDeliveryPoints(uic: String, deliveryPointsList: List<DeliveryPoints>) {
        val station = StationEntity().queryFirst { equalTo("uic", uic) }

        if (station != null) {
            // A fresh list makes earlier ids drop out instead of being appended to.
            station.deliveryPoints = RealmList()
            deliveryPointsList.forEach { station.deliveryPoints!!.add(it.id) }
            station.save()
        }
    }

    /**
     * Scans every stored station in memory and takes the first whose id list contains
     * deliveryPointId; the Optional holds null when none match.
     */
    override fun retrieveStationByDeliveryPoint(deliveryPointId: Int): Single<Optional<Station>> {
        return Single.just(
                Optional(StationEntity().queryAll().filter { it.deliveryPoints?.contains(deliveryPointId) == true }.firstOrNull()?.toStation())
        )
    }
}
