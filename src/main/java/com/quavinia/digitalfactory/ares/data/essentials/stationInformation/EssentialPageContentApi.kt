/*
 * Retrofit endpoint that returns the content blocks of a station's essentials page, with the
 * station UIC in the path.
 */
package com.quavinia.digitalfactory.ares.data.essentials.stationInformation

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface EssentialPageContentApi {

    @GET("/API/V2/EssentielPageContent/{uic}")
    fun getStationEssentialsPageContent(@Path("uic") stationUic: String) : Single<List<EssentialPageContentJson>>
}
