/*
 * Looks up points of interest and station departments in the local Realm database and converts the
 * entities to service objects before returning them in an RxJava Single; the id lookup queries
 * through the Single, while the other lookups query at once on the calling thread.
 */
package com.quavinia.digitalfactory.ares.data.poiDetails

import com.quavinia.digitalfactory.ares.data.stationDetails.PointInteretEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.toPointInteretService
import com.quavinia.digitalfactory.ares.data.stationDetails.toStationDetailsService
import com.quavinia.digitalfactory.ares.domain.poiDetails.PoiRepository
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.vicpin.krealmextensions.query
import com.vicpin.krealmextensions.queryAsSingle
import com.vicpin.krealmextensions.queryFirst

import io.reactivex.Single

class PoiDetailsRepository : PoiRepository {

    override fun getPoiById(id: String): Single<PointInteretService> {

        // On an empty result, first() throws, so the Single errors instead of emitting.
        return PointInteretEntity().queryAsSingle({ equalTo("id", id) })
                .map { it.first().toPointInteretService() }

    }

    override fun getDepartmentByUic(uic:String): Single<DepartementService> {

        val departement = StationDetailsEntity().queryFirst({ equalTo("uic", uic) })?.toStationDetailsService()?.departement
        // An unknown uic or a missing department yields an empty DepartementService instead of an
        // error.
        return Single.just(departement ?: DepartementService("", "", emptyList()))

    }

    override fun getPoisByName(name: String, uic: String): Single<List<PointInteretService>> {

        // This keeps the entries whose nom contains the trimmed name and whose uic matches
        // exactly.
        val entities =  PointInteretEntity().query({ contains("nom", name.trim()); equalTo("uic", uic) }).map { it.toPointInteretService() }
        return Single.just(entities)
    }

}
