/*
 * Declares storing VersionFlux entries one at a time and loading them back together.
 */
package com.quavinia.digitalfactory.domain.stations.repositoryStation

import com.quavinia.digitalfactory.domain.stations.VersionFlux

interface VersionFluxRepository {
    suspend fun saveVersionFlux(version: VersionFlux)
    /**
     * The returned list is nullable, so callers need a null branch as well as an empty-list
     * branch.
     */
    suspend fun loadVersionFlux() : List<VersionFlux>?
}
