/*
 * Declares local station storage for saving, reading and clearing the list, plus lookups by
 * delivery point.
 */
package com.quavinia.digitalfactory.ares.domain.station

import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPoints

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface StationLocalRepository {
    fun saveAllStation(stations: List<Station>): Completable
    /**
     * Returns no Rx type, so callers get no completion or error signal.
     */
    fun addDeliveryPoints(uic: String, deliveryPointsList: List<DeliveryPoints>)
    fun getAllStation(): Single<List<Station>>
    fun deleteAllStation(): Completable
    /**
     * An empty Optional means no station matched.
     */
    fun retrieveStationByDeliveryPoint(deliveryPointId: Int): Single<Optional<Station>>
    fun getSortedStations(): Flowable<List<Station>>
    fun getStationsWithPosition(): Single<List<Station>>
}
