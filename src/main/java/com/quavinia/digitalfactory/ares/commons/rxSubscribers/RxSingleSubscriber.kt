/*
 * Observes a Single and logs its start, the success value's text and any error under the tag;
 * nothing is rethrown or passed on after logging.
 */
package com.quavinia.digitalfactory.ares.commons.rxSubscribers

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import io.reactivex.observers.DisposableSingleObserver

/**
 * Logs every event of a Single.
 *
 * @property tag String
 */
class RxSingleSubscriber<T> constructor(private val tag : String = "RxSingleSubscriber") : DisposableSingleObserver<T>() {
    override fun onStart() {
        super.onStart()
        Logger.d("$tag onStart")
    }

    override fun onSuccess(t : T) {
        Logger.d("$tag onNext with : ${t?.toString()}")
    }

    override fun onError(e : Throwable) {
        Logger.e("$tag onError : $e")
    }
}
