/*
 * Reads the stream value kept in shared preferences and writes nothing.
 */
package com.quavinia.digitalfactory.ares.domain.startup

import io.reactivex.Single

class UpdateStationStreamVersionUseCase(
    private val startupLocalRepository: StartupLocalRepository
) {

    fun execute(): Single<String> {
        return startupLocalRepository.getStreamFromSharedPreferences()
    }

    /**
     * The key and default for the stored stream value, neither of which is used in this class.
     */
    companion object {
        const val STREAM_KEY = "Gares"
        const val DEFAULT_STREAM_VALUE = ""
    }
}
