package com.quavinia.digitalfactory.ares.commons.tools

/**
 * A No ops [Logger.Delegate].
 */
internal class NoOpDelegate : Logger.Delegate {
    /**
     * Every call is dropped, so nothing is written for any message or throwable.
     */
    override fun log(message: String) {
        //no op
    }

    override fun e(throwable: Throwable?, message: String?) {
        //no op
    }

    override fun d(message: String) {
        //no op
    }
}
