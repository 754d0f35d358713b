/*
 * Declares the data source for points of interest: lookup by id, search by name together with a
 * uic, and the department tied to a uic, each as a Single.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService

import io.reactivex.Single

interface PoiRepository {
    fun getPoiById(id: String): Single<PointInteretService>
    fun getPoisByName(name: String, uic: String): Single<List<PointInteretService>>
    fun getDepartmentByUic(uic: String): Single<DepartementService>
}
