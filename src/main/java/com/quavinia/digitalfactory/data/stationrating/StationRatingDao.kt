/*
 * Declares inserting a station rating entity and observing one station's entity as a Flow.
 */
package com.quavinia.digitalfactory.data.stationrating

import kotlinx.coroutines.flow.Flow

interface StationRatingDao {
    fun insert(stationRatingEntity: StationRatingEntity)

    fun getRatingStation(stationUic: String): Flow<StationRatingEntity>
}
