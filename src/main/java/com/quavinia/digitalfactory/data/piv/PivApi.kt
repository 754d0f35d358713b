package com.quavinia.digitalfactory.data.piv

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with "/", so Retrofit resolves it from the host root and drops any path
 * segment of the base URL. Each call returns the decoded body directly, so a non-2xx response is
 * thrown as an HttpException from the suspend call. Dates travel as plain strings, so the caller
 * sets their format. Only train details takes the station as a query parameter; the others put it
 * in the path.
 */
interface PivApi {

    /**
     * Gets departures expected from the specified source station uic (and for the specified direction) for the departure datetime.
     *
     * @param uic the SNCF UIC Code for the source station.
     * @param uicDestination the SNCF UIC Code for the destination station.
     * @param departureDateTime the date for which to get train departures.
     * @return the List of [PivJson] from [uic] with the specified filters for the specified [departureDateTime]
     */
    @GET("/API/PIV/Departures/{uic}")
    suspend fun getPivDepartures(
        @Path("uic") uic: String,
        @Query("uicDestination") uicDestination: String,
        @Query("departureDateTime") departureDateTime: String
    ): List<PivJson>

    /**
     * Gets arrivals expected at the specified station uic (and from the specified origin) for the departure datetime.
     *
     * @param uic the SNCF UIC Code for the target station
     * @param uicOrigin the SNCF UIC Code for the source station, sent as the origin filter.
     * @param departureDateTime the date for which to get train arrivals.
     * @return the List of [PivJson] for [uic] with the specified filters for the specified [departureDateTime]
     */
    @GET("/API/PIV/Arrivals/{uic}")
    suspend fun getPivArrivals(
        @Path("uic") uic: String,
        @Query("uicOrigin") uicOrigin: String,
        @Query("departureDateTime") departureDateTime: String
    ): List<PivJson>

    /**
     * Gets the PIV information for a given train at a given station.
     *
     * @param uic the SNCF UIC Code for the station.
     * @param isDeparture whether the station is where the train departs.
     * @param trainNumber the number or name of the train
     * @param departureDateTime the date for which to get train details.
     *
     * @return the PIV information as [PivJson] for the specified [trainNumber] at the specified [uic] and with the specified filters.
     */
    @GET("/API/V3/PIV/TrainDetails")
    suspend fun getPivDetails(
        @Query("uic") uic: String,
        @Query("trainNumber") trainNumber: String,
        @Query("isDeparture") isDeparture: Boolean,
        @Query("departureDateTime") departureDateTime: String,
    ): List<PivJson>

    /**
     * Returns the list of served/connect stations for a specified station
     * @param uic the SNCF UIC Code of the origin station
     * @return the list of [PivStationJson] served from the specified station
     */
    @GET("/API/PIV/SearchListServedStations/{uic}")
    suspend fun getPivStops(
        @Path("uic") uic: String
    ): List<PivStationJson>
}
