/*
 * Each extension here runs an Rx source's subscription on the io scheduler of GCSchedulers and
 * delivers its results on the ui scheduler. The Single, Completable, Maybe, Observable and
 * Flowable variants all apply the same two operators under different names.
 */
package com.quavinia.digitalfactory.ares.commons.android.ext

import com.quavinia.digitalfactory.ares.commons.android.tools.GCSchedulers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

fun <T> Single<T>.apiCall(): Single<T> {
    // subscribeOn takes effect wherever it sits in the chain, but observeOn only moves what
    // follows it, so operators added after this call run on ui.
    return subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
}

fun Completable.apiCall(): Completable {
    return subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
}

fun <T> Single<T>.asyncToMainThread(): Single<T> {
    return subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
}

fun <T> Maybe<T>.asyncToMainThread(): Maybe<T> {
    return subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
}


fun Completable.ioToMainThread(): Completable {
    return subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
}

fun <T> Observable<T>.ioToMainThread(): Observable<T> {
    return subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
}

fun <T> Flowable<T>.asyncToMainThread(): Flowable<T> {
    return subscribeOn(GCSchedulers.io)
            .observeOn(GCSchedulers.ui)
}
