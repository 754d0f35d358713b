/*
 * Declares the contract for storing a whole station rating object.
 */
package com.quavinia.digitalfactory.domain.stations.stationrating.save

import com.quavinia.digitalfactory.domain.stations.stationrating.StationRating

interface SaveStationRatingUseCase {
    suspend operator fun invoke(stationRating: StationRating)
}
