/*
 * Writes a station through the update method of the local repository, without touching any remote
 * source.
 */
package com.quavinia.digitalfactory.domain.stations.updateStation

import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository

import javax.inject.Inject

class UpdateLocalStationUseCaseImp @Inject constructor(
    private val localRepository: StationLocalRepository
) : UpdateLocalStationUseCase {
    /**
     * Errors from the repository propagate to the suspending caller.
     */
    override suspend operator fun invoke(station: Station) {
        localRepository.updateStation(station)
    }
}
