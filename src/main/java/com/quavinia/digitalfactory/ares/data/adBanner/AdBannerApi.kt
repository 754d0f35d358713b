/*
 * Retrofit declaration fetching a station's ad banners, which arrive as a list of station-info
 * JSON objects.
 */
package com.quavinia.digitalfactory.ares.data.adBanner

import com.quavinia.digitalfactory.ares.data.stationDetails.InfoStationJson
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface AdBannerApi {
    @GET("/API/V2/GetAdBanner/{uic}")
    fun getAllBanner(@Path("uic") uic: String): Single<List<InfoStationJson>>
}
