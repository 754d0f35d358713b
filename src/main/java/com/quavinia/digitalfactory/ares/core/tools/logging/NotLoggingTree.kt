package com.quavinia.digitalfactory.ares.core.tools.logging

import timber.log.Timber

/**
 * Not logging implementation of a [Timber.Tree].
 */
class NotLoggingTree : Timber.Tree() {
    /**
     * Log calls of every priority are discarded, with or without a throwable.
     */
    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        //not logging
    }
}
