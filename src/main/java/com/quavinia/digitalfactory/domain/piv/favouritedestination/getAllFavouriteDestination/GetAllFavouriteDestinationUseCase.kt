/*
 * Sets the contract for reading every favourite destination saved for one station as a flow of
 * lists.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.getAllFavouriteDestination

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import kotlinx.coroutines.flow.Flow

interface GetAllFavouriteDestinationUseCase {

    suspend operator fun invoke(stationUic: String): Flow<List<FavouriteDestination>>

}
