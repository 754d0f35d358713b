/*
 * Implements the save contract by passing the FavouriteDestination object straight to the injected
 * FavouriteDestinationLocalRepository. Nothing is checked or mapped here, so any rules about
 * saving belong to the repository.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.save

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository

import javax.inject.Inject

class SaveFavouriteDestinationUseCaseImp @Inject constructor(
    private val reposiotry: FavouriteDestinationLocalRepository
) : SaveFavouriteDestinationUseCase {
    override suspend fun invoke(destination: FavouriteDestination) {
        reposiotry.saveFavouriteDestination(destination)
    }
}
