/*
 * Connects the VersionFluxRepository domain interface to Room. Each call moves to the IO
 * dispatcher, and values are copied field by field between VersionFlux and VersionFluxEntity in
 * both directions.
 */
package com.quavinia.digitalfactory.data.station.local.versionflux

import com.quavinia.digitalfactory.domain.stations.VersionFlux
import com.quavinia.digitalfactory.domain.stations.repositoryStation.VersionFluxRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VersionFluxLocalRepositoryImp @Inject constructor(
    private val versionFluxDao: VersionFluxDao
) : VersionFluxRepository {

    /**
     * Replaces the md5 stored for the same flux.
     */
    override suspend fun saveVersionFlux(version: VersionFlux) {
        withContext(Dispatchers.IO) {
            versionFluxDao.insert(VersionFluxEntity(version.flux, version.md5))
        }
    }

    /**
     * An empty table gives an empty list here, not null.
     */
    override suspend fun loadVersionFlux(): List<VersionFlux>? = withContext(Dispatchers.IO) {
        versionFluxDao.getVersionFlux().map { VersionFlux(it.flux, it.md5) }
    }
}
