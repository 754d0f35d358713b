/*
 * Sets local storage for favourite destinations, which the removal and single lookup address by
 * station UIC and destination UIC. Reads come back as flows and writes are suspending calls.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination

import kotlinx.coroutines.flow.Flow

interface FavouriteDestinationLocalRepository {
    suspend fun getAllFavouriteDestination(stationUic: String): Flow<List<FavouriteDestination>>

    suspend fun saveFavouriteDestination(favouriteDestination: FavouriteDestination)

    suspend fun removeFavouriteDestination(stationUic: String, destinationUic: String)

    suspend fun getFavoriteDestination(
        stationUic: String, destinationUic: String
    ): Flow<FavouriteDestination?>
}
