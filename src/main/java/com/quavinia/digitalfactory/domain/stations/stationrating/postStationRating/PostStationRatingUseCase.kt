/*
 * Declares the contract for sending a score for one station, identified by its UIC string.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating.postStationRating

import com.quavinia.digitalfactory.domain.stations.stationrating.ScoreRating

interface PostStationRatingUseCase {
    suspend operator fun invoke(stationUic: String, request: ScoreRating)
}
