/*
 * Sends a station score through the remote repository only. Nothing is written to the local rating
 * store here.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating

import com.quavinia.digitalfactory.domain.stations.stationrating.ScoreRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingRemoteRepository

import javax.inject.Inject

class PostStationRatingUseCaseImp @Inject constructor(
    private val repo: StationRatingRemoteRepository
) : PostStationRatingUseCase {
    /**
     * Completes when the repository call returns, and any exception it throws reaches the caller
     * uncaught.
     */
    override suspend fun invoke(stationUic: String, request: ScoreRating) {
        repo.postRating(stationUic, request)
    }
}
