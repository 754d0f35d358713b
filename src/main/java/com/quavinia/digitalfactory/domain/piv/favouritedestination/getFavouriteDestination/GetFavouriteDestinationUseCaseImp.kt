/*
 * Looks up one favourite destination by passing the station and destination UIC pair to the local
 * repository and returning its flow unchanged. Null emissions reach the caller directly.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.getFavouriteDestination

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetFavouriteDestinationUseCaseImp @Inject constructor(
    private val reposiotry: FavouriteDestinationLocalRepository
) : GetFavouriteDestinationUseCase {
    override suspend fun invoke(
        stationUic: String,
        destinationUic: String
    ): Flow<FavouriteDestination?> = reposiotry.getFavoriteDestination(stationUic, destinationUic)
}
