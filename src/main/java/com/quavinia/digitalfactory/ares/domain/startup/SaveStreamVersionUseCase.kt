/*
 * Saves a stream version and exposes the save as a Completable.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import com.quavinia.digitalfactory.ares.domain.station.StreamVersion

import io.reactivex.Completable

class SaveStreamVersionUseCase (
        private val startupLocalRepository: StartupLocalRepository
) {

    fun execute(streamVersion: StreamVersion): Completable{
        // fromAction delays the synchronous save until subscription, and any exception thrown by
        // the save reaches the subscriber as onError.
        return Completable.fromAction { startupLocalRepository.saveStream(streamVersion) }
    }

}
