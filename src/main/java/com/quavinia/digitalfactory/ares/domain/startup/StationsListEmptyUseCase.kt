/*
 * Reports through a Single<Boolean> whether the local station store is empty.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import io.reactivex.Single

class StationsListEmptyUseCase(private val localRepository: StartupLocalRepository) {
    fun execute():Single<Boolean>{
        return localRepository.stationsIsEmpty()
    }
}
