/*
 * Records an md5 stream identifier in shared preferences through the local repository and hands
 * back its Completable.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import io.reactivex.Completable

class SaveStreamVersionOnSharedUseCase (
    private val startupLocalRepository: StartupLocalRepository) {

    fun execute(md5: String): Completable {
        return startupLocalRepository.saveStreamOnSharedPreferences(md5)
    }
}
