/*
 * Retrofit endpoint posting a score rating body to a path holding the station uic.
 */
package com.quavinia.digitalfactory.data.stationrating.remote

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RatingStationApi {
    @POST("/API/V3/ScoreRating/{uic}")
    suspend fun postScoreRating(
        @Path("uic") uic: String,
        @Body request: ScoreRatingRequest
    )
}
