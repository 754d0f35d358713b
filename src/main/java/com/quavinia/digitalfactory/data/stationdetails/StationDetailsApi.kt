/*
 * Declares a suspending Retrofit call that fetches one station, keyed by UIC code, as
 * StationDetailJson.
 */
package com.quavinia.digitalfactory.data.stationdetails

import com.quavinia.digitalfactory.data.stationdetails.remote.StationDetailJson

import retrofit2.http.GET
import retrofit2.http.Path

interface StationDetailsApi {
    @GET("/API/V3/StationByUic/{uic}")
    suspend fun getStationByUic(@Path("uic") uic: String): StationDetailJson

}
