/*
 * Backs the domain's remote rating repository with the Retrofit API: the domain score rating is
 * converted to a request body and posted under the given station uic.
 */
package com.quavinia.digitalfactory.data.stationrating.remote

import com.quavinia.digitalfactory.data.stationrating.toData
import com.quavinia.digitalfactory.domain.stations.stationrating.ScoreRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingRemoteRepository

import javax.inject.Inject

class StationRatingRemoteRepositoryImp @Inject constructor(
    private val api: RatingStationApi
) : StationRatingRemoteRepository {

    override suspend fun postRating(uic: String, request: ScoreRating) {
        api.postScoreRating(uic, request.toData())
    }
}
