/*
 * Suspending contract to remove a favourite destination by station and destination UIC.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.remove

interface RemoveFavouriteDestinationUseCase {
    suspend operator fun invoke(stationUic: String, destinationUic: String)
}
