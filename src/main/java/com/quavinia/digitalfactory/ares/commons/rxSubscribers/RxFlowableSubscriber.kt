/*
 * Subscribes to a Flowable and logs each callback with the tag prefixed; items are reported by a
 * bare onNext line without their values, and errors stop at Logger.e.
 */
package com.quavinia.digitalfactory.ares.commons.rxSubscribers

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Logs every event of a Flowable.
 *
 * @property tag String
 */
class RxFlowableSubscriber<T> constructor(private val tag: String = "RxSingleSubscriber") : DisposableSubscriber<T>() {
    override fun onStart() {
        // DisposableSubscriber's default onStart requests Long.MAX_VALUE items, so dropping this
        // call would leave the Flowable delivering nothing.
        super.onStart()
        Logger.d("$tag onStart")
    }

    override fun onComplete() {
        Logger.d("$tag onComplete")
    }

    override fun onNext(t: T) {
        Logger.d("$tag onNext")
    }

    override fun onError(e: Throwable) {
        Logger.e("$tag onError with : $e")
    }
}
