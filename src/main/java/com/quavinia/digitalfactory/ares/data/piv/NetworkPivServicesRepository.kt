/*
 * Adapts PivApi to the domain repository. Each method makes one PivApi call for a station UIC and,
 * inside the returned Single, converts every item to PivServices with toPivService.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.piv.PivServicesRepository
import io.reactivex.Single

class NetworkPivServicesRepository (
        private val pivApi: PivApi
) : PivServicesRepository {

    override fun getPivArrivalsServices(stationUic: String): Single<List<PivServices>> {

        return pivApi.getPivArrivals(stationUic).map { it.map { it.toPivService() } }

    }

    override fun getPivDeparturesServices(stationUic: String): Single<List<PivServices>> {

        return pivApi.getPivDepartures(stationUic).map { it.map { it.toPivService() } }

    }

    override fun getTrainPiv(stationUic: String, isDeparture: Boolean, trainRef: String): Single<List<PivServices>> {

        // Uses the departures feed when isDeparture is true and the arrivals feed otherwise. In
        // both cases the whole mapped list for the station is returned.
        val trainPiv =
                if (isDeparture) {

                    pivApi.getPivDepartures(stationUic).map { it.map { it.toPivService() } }

                } else {

                    pivApi.getPivArrivals(stationUic).map { it.map { it.toPivService() } }

                }

        return trainPiv


    }

    override fun getPivDetails(stationUic: String, trainRef: String, isDeparture: Boolean): Single<List<PivServices>> {

        return pivApi.getPivDetails(stationUic, trainRef, isDeparture, "1").map { it.map { it.toPivService() } }

    }

}
