/*
 * Observes a Completable and only logs it: start and completion go to Logger.d, failures to
 * Logger.e, each prefixed with the tag, and an error ends at the log without being rethrown.
 */
package com.quavinia.digitalfactory.ares.commons.rxSubscribers

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import io.reactivex.observers.DisposableCompletableObserver

/**
 * Logs every event of a Completable.
 *
 * @property tag String
 */
class RxCompletableSubscriber constructor(private val tag: String = "RxCompletableSubscriber") : DisposableCompletableObserver() {
    override fun onStart() {
        super.onStart()
        Logger.d("$tag onStart")
    }

    override fun onComplete() {
        Logger.d("$tag onComplete")
    }

    override fun onError(e: Throwable) {
        Logger.e("$tag onError : $e")
    }
}
