/*
 * Sets the contract for looking up one favourite destination by station and destination UIC, where
 * null is a possible result.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.getFavouriteDestination

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import kotlinx.coroutines.flow.Flow

interface GetFavouriteDestinationUseCase {
    suspend operator fun invoke(stationUic: String, destinationUic: String): Flow<FavouriteDestination?>
}
