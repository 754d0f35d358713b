package com.quavinia.digitalfactory.ares.data.piv

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Departures and arrivals boards of a station, and one train's details at a station.
 */
interface PivApi {

    @GET("/API/PIV/Departures/{uic}")
    fun getPivDepartures(@Path("uic") uic: String): Single<List<PivJson>>

    @GET("/API/PIV/Arrivals/{uic}")
    fun getPivArrivals(@Path("uic") uic: String): Single<List<PivJson>>

    @GET("/API/PIV/TrainDetails")
    fun getPivDetails(
        @Query("uic") uic: String,
        @Query("trainNumber") trainNumber: String,
        @Query("isDeparture") isDeparture: Boolean,
        @Query("version") version: String
    ): Single<List<PivJson>>
}
