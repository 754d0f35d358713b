/*
 * Retrofit endpoint that returns one station's essential services, with the station UIC placed in
 * the path.
 */
package com.quavinia.digitalfactory.ares.data.essentials.service

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface EssentialsApi{

    @GET("/API/V2/ServicesByUic/{uic}")
    fun getStationEssentialsServices(@Path("uic") stationUic: String) : Single<List<EssentialServiceJson>>
}
