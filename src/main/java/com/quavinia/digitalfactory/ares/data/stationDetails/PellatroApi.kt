/*
 * Retrofit endpoints that look up venues and places by alias with an API key, each answering an Rx
 * Single of a list.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface PellatroApi {

    @GET("/v1/venues")
    fun getVenueById(@Query("alias") uic: String, @Query("api_key") apiKey: String): Single<List<VenueJson>>

    @GET("/v1/places")
    fun getPoiMapById(
        @Query("alias") id: String,
        @Query("api_key") apiKey: String
    ): Single<List<PoiMapJson>>
}
