package com.quavinia.digitalfactory.domain.stations.stationrating.getStationRating

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating

import kotlinx.coroutines.flow.Flow

/**
 * The flow may emit null, so collectors must handle a missing rating.
 */
interface GetStationRatingUseCase {
    suspend operator fun invoke(stationUic: String): Flow<StationRating>
}
