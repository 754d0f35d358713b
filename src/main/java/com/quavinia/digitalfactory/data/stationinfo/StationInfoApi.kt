/*
 * Declares a Retrofit suspend call that fetches the live info list for the station given by uic.
 */
package com.quavinia.digitalfactory.data.stationinfo

import retrofit2.http.GET
import retrofit2.http.Path

interface StationInfoApi {
    @GET("/API/V3/LiveStationInfo/{uic}")
    suspend fun getStationInfo(@Path("uic") uic: String): List<StationInfoJson>
}
