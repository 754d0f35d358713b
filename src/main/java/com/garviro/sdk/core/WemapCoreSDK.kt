/*
 * Keeps one lazily created SDK instance and offers setters that replace the global and itineraries
 * environments in CoreConstants. Base URLs are derived from those environments on every read, so a
 * change affects later requests without any restart.
 */
package com.garviro.sdk.core

import com.garviro.sdk.core.internal.helpers.Logger

/**
 * Main SDK class.
 */
class WemapCoreSDK private constructor() {

    companion object {
        const val NAME = "WemapCoreSDK"

        /**
         * Becomes true the first time getInstance builds the instance.
         */
        private var initialized = false
            private set

        fun getInstance(): WemapCoreSDK = lazyInstance

        /**
         * The default synchronized mode of lazy runs this block at most once, so every getInstance
         * call returns the same object.
         */
        private val lazyInstance: WemapCoreSDK by lazy<WemapCoreSDK> {
            initialized = true
            WemapCoreSDK()
        }

        @Deprecated("This method will be changed to `setEnvironment(environment: IEnvironment)` and will not return anything in a next release")
        fun setEnvironment(environment: IEnvironment): Boolean {
            // This takes effect on the next read of API_BASE_URL, unless the garviro.apiBaseUrl
            // system property is set, which overrides it.
            CoreConstants.ENVIRONMENT = environment
            Logger.d("$NAME global environment set to ${environment.name}")
            // This always returns true, and the environment is not validated.
            return true
        }

        @Deprecated("This method will be changed to `setItinerariesEnvironment(environment: IEnvironment)` and will not return anything in a next release")
        fun setItinerariesEnvironment(environment: IEnvironment): Boolean {
            // This changes the host used by ITINERARIES_BASE_URL, unless its system property is
            // set.
            CoreConstants.ITINERARIES_ENVIRONMENT = environment
            Logger.d("$NAME itineraries environment set to ${environment.name}")
            return true
        }
    }

}
