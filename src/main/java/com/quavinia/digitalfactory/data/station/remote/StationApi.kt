/*
 * Retrofit endpoints that return the full station reference list and the data-flow version list,
 * each parsed from a JSON array.
 */
package com.quavinia.digitalfactory.data.station.remote

import com.quavinia.digitalfactory.data.station.remote.station.StationJson
import com.quavinia.digitalfactory.data.station.remote.versionflux.VersionFluxJson
import retrofit2.http.GET

interface StationApi {

    @GET("/API/V2/RefStation")
    suspend fun getAllStations(): List<StationJson>

    @GET("/API/V2/VersionsFlux")
    suspend fun checkVersionsFlux(): List<VersionFluxJson>
}
