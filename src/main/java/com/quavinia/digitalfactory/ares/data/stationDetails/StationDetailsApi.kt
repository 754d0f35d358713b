/*
 * Declares a Retrofit endpoint that fetches one station's details by uic, returned as an RxJava
 * Single.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface StationDetailsApi {
	@GET("/API/V2/StationByUic/{uic}")
	fun getStationByUic(@Path("uic") uic: String): Single<StationDetailsJson>
}
