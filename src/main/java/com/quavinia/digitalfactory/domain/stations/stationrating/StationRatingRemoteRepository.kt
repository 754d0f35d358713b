/*
 * Declares posting a ScoreRating for a given station uic; the call returns nothing to the caller.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating

interface StationRatingRemoteRepository {
    suspend fun postRating(uic : String, request : ScoreRating)
}
