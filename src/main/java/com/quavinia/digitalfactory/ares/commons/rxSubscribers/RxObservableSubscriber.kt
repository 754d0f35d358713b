/*
 * Observes an Observable and logs start, each item's text, completion and errors under the tag;
 * errors stop at Logger.e.
 */
package com.quavinia.digitalfactory.ares.commons.rxSubscribers

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import io.reactivex.observers.DisposableObserver

/**
 * Logs every event of an Observable.
 *
 * @property tag String
 */
class RxObservableSubscriber<T> constructor(private val tag: String = "RxSingleSubscriber") : DisposableObserver<T>() {

    override fun onStart() {
        super.onStart()
        Logger.d("$tag onStart")
    }

    override fun onNext(t: T) {
        // The safe call prints a null item as the text null instead of throwing.
        Logger.d("$tag onNext with : ${t?.toString()}")
    }

    override fun onError(e: Throwable) {
        Logger.e("$tag onError : $e")
    }

    override fun onComplete() {
        Logger.d("$tag onComplete")
    }
}
