/*
 * Stores a rating through StationRatingLocalRepository, the same repository type that
 * GetStationRatingUseCaseImp reads from.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating.save

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingLocalRepository

import javax.inject.Inject

class SaveStationRatingUseCaseImp @Inject constructor(
    private val repo: StationRatingLocalRepository
) : SaveStationRatingUseCase {
    /**
     * No validation happens here: the object goes to the repository exactly as given.
     */
    override suspend fun invoke(stationRating: StationRating) {
        repo.saveStationRating(stationRating)
    }
}
