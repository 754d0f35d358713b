/*
 * Reads a station's favourite destinations by delegating to the local repository and returning its
 * flow as is. Any emission rules, including an empty list, come from that repository.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetAllFavouriteDestinationUseCaseImp @Inject constructor(
    private val reposiotry: FavouriteDestinationLocalRepository
) : GetAllFavouriteDestinationUseCase {

    override suspend fun invoke(stationUic: String): Flow<List<FavouriteDestination>> =
        reposiotry.getAllFavouriteDestination(stationUic)

}
