package com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating
import com.quavinia.digitalfactory.domain.stations.stationrating.StationRatingLocalRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetStationRatingUseCaseImp @Inject constructor(
    private val repo: StationRatingLocalRepository
) : GetStationRatingUseCase {
    /**
     * Returns the local repository flow unchanged; only the local store is consulted here, never a
     * remote source.
     */
    override suspend fun invoke(stationUic: String): Flow<StationRating> {
        return repo.getStationRating(stationUic)
    }
}
