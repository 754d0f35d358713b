/*
 * Fetches the current stream version from the network repository as a Single, without comparing it
 * to any stored version.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import com.quavinia.digitalfactory.ares.domain.station.StreamVersion

import io.reactivex.Single

class LoadStreamVersionUseCase (
        private val startupNetworkRepository: StartupNetworkRepository
) {
    fun execute(): Single<StreamVersion>{
        return startupNetworkRepository.getStreamVersion()
    }
}
