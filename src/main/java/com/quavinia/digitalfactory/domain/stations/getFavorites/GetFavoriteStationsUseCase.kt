/*
 * Declares an invokable use case that streams the list of favourite stations.
 */
package com.quavinia.digitalfactory.domain.stations.getFavorites

import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.Flow

interface GetFavoriteStationsUseCase {
    suspend operator fun invoke(): Flow<List<Station>>
}
