/*
 * Suspending contract to save one FavouriteDestination, callable as an operator invocation.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.save

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination

interface SaveFavouriteDestinationUseCase {
    suspend operator fun invoke(destination: FavouriteDestination)
}
