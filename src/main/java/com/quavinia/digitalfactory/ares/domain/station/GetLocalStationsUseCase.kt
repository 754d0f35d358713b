/*
 * Returns every station held by the local repository, passing its Single through unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.station

import io.reactivex.Single

class GetLocalStationsUseCase(private val localRepository: StationLocalRepository) {
    fun execute(): Single<List<Station>> {
        return localRepository
            .getAllStation()
    }
}
