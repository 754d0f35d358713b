package com.quavinia.digitalfactory.ares.common.tools

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import timber.log.Timber

/**
 * Sends the app's Logger calls to Timber, so the planted trees decide what is written.
 */
class LoggerDelegate : Logger.Delegate {

    override fun log(message: String) {
        Timber.i(message)
    }

    override fun d(message: String) {
        Timber.d(message)
    }

    override fun e(throwable: Throwable?, message: String?) {
        Timber.e(throwable, message)
    }
}
