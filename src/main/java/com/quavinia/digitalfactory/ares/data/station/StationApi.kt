/*
 * Declares Retrofit GET endpoints for station, category and stream-version reference data, each
 * returning an RxJava Single of the decoded JSON body.
 */
package com.quavinia.digitalfactory.ares.data.station

import com.quavinia.digitalfactory.ares.data.startup.StreamVersionJson
import com.quavinia.digitalfactory.ares.data.stationDetails.CategoryJson
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface StationApi {

    @GET("/API/V2/RefStation")
    fun getAllStations(): Single<List<StationJson>>

    /**
     * The uic argument is substituted into the path segment.
     */
    @GET("/API/V2/RefStationByUic/{uic}")
    fun getStationByUic(@Path("uic") uic: String): Single<StationJson>

    @GET("/API/V2/RefCategory")
    fun getAllCategories(): Single<List<CategoryJson>>

    @GET("/API/V2/VersionsFlux")
    fun getStreamVersion(): Single<List<StreamVersionJson>>

}
