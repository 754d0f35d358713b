/*
 * Implements the removal contract by passing both UIC codes, unchanged and in the same order, to
 * the injected FavouriteDestinationLocalRepository.
 */
package com.quavinia.digitalfactory.domain.piv.favouritedestination.remove

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository

import javax.inject.Inject

class RemoveFavouriteDestinationUseCaseImp @Inject constructor(
    private val reposiotry: FavouriteDestinationLocalRepository
) : RemoveFavouriteDestinationUseCase {
    /**
     * This override keeps the operator modifier from the interface, so callers can write
     * useCase(stationUic, destinationUic).
     */
    override suspend fun invoke(stationUic: String, destinationUic: String) {
        reposiotry.removeFavouriteDestination(stationUic, destinationUic)
    }
}
