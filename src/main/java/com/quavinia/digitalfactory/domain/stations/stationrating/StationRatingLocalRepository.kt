package com.quavinia.digitalfactory.domain.stations.stationrating

import kotlinx.coroutines.flow.Flow

interface StationRatingLocalRepository {
    suspend fun saveStationRating(rating: StationRating)
    /**
     * Emissions are nullable; collectors must handle null as well as a rating.
     */
    suspend fun getStationRating(uic : String) : Flow<StationRating>
}
