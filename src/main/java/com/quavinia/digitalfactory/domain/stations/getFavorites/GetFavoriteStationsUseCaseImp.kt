/*
 * Returns the local repository's favourite-stations flow unchanged, so emission timing and
 * empty-list behaviour come entirely from StationLocalRepository.
 */
package com.quavinia.digitalfactory.domain.stations.getFavorites

import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationLocalRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetFavoriteStationsUseCaseImp @Inject constructor(
    private val repository: StationLocalRepository
) : GetFavoriteStationsUseCase {

    override suspend fun invoke(): Flow<List<Station>> = repository.retrieveFavoriteStations()
}
