/*
 * Merges a local data stream and a remote request into one Observable per instance. execute
 * returns a shared PublishSubject and, on each subscription, starts the local Flowable, whose
 * items and errors go to the subject, and fires the remote Single, whose errors alone are
 * forwarded to the subject.
 */
package com.quavinia.digitalfactory.ares.core.repository

import com.quavinia.digitalfactory.ares.commons.android.ext.apiCall
import com.quavinia.digitalfactory.ares.commons.android.ext.asyncToMainThread
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxFlowableSubscriber
import com.quavinia.digitalfactory.ares.commons.rxSubscribers.RxSingleSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Subscription

/**
 * Use case strategy to load data from local repository then get data from remote repository
 */
abstract class SynchronizableUseCase<I, O> {
    /**
     * Shared by every execute call, so all subscribers see the same items; after any onError it
     * stays terminated for later subscribers.
     */
    private val subject = PublishSubject.create<O>()

    private var localSubscription: Subscription? = null

    fun execute(parameter: I): Observable<O> {
        return subject.doOnSubscribe {
            loadDataFromLocalRepository(parameter)

            synchronizeRequest(parameter)
                    .doOnError { subject.onError(it) }
                    .apiCall()
                    .subscribe(RxSingleSubscriber())
        }
    }

    /**
     * Load data from remote repository
     */
    abstract fun synchronizeRequest(parameter: I): Single<O>

    /**
     * Load data from local repository
     */
    abstract fun getLocalRequest(parameter: I): Flowable<O>

    /**
     * Cancels the previous local subscription before keeping the new one, so only one local stream
     * feeds the subject at a time.
     */
    private fun loadDataFromLocalRepository(parameter: I) {
        getLocalRequest(parameter)
                .doOnNext { subject.onNext(it) }
                .doOnError { subject.onError(it) }
                .asyncToMainThread()
                .doOnSubscribe { localSubscription?.cancel(); localSubscription = it }
                .subscribe(RxFlowableSubscriber())
    }
}
