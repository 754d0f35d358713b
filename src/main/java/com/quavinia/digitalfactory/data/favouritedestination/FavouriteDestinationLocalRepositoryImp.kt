/*
 * Adapts the domain favourite-destination repository to the Room DAO. Writes convert a domain
 * object to an entity before inserting, and deletes pass both UICs straight through. Reads map
 * each DAO Flow emission to domain objects, so callers keep observing table changes.
 */
package com.quavinia.digitalfactory.data.favouritedestination

import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestination
import com.quavinia.digitalfactory.domain.piv.favouritedestination.FavouriteDestinationLocalRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavouriteDestinationLocalRepositoryImp @Inject constructor(
    private val dao: FavouriteDestinationDao
) : FavouriteDestinationLocalRepository {

    override suspend fun saveFavouriteDestination(destination: FavouriteDestination) {
        dao.insert(destination.toDestinationEntity())
    }

    override suspend fun removeFavouriteDestination(stationUic: String, destinationUic: String) {
        dao.delete(stationUic, destinationUic)
    }

    override suspend fun getAllFavouriteDestination(stationUic: String): Flow<List<FavouriteDestination>> {
        // The outer map runs once per emission and the inner map converts each entity; a station
        // with no saved destinations emits an empty list.
        return dao.getAllFavouriteDestination(stationUic).map { it.map { it.toFavouriteDestination() } }
    }

    override suspend fun getFavoriteDestination(
        stationUic: String,
        destinationUic: String
    ): Flow<FavouriteDestination?> {
        // The entity reaching the mapper may be null; the conversion compiles only because its
        // extension accepts a nullable receiver.
        return dao.getFavouriteDestination(
            stationUic,
            destinationUic
        ).map { it.toFavouriteDestination() }
    }
}
