/*
 * Holds small RxJava 2 helpers. mapError rewrites a failure into another Throwable for each stream
 * type and leaves values as they are. The factories adapt Single producers to the Observable-based
 * caches. safeSubscribe subscribes with no-op defaults, so an unhandled failure doesn't raise
 * OnErrorNotImplementedException.
 */
package com.quavinia.digitalfactory.ares.commons.ext

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

fun <T> Observable<T>.mapError(map: (Throwable) -> Throwable): Observable<T> {
    // The mapper runs only on error. For example, { IllegalStateException(it) } turns an
    // IOException into an IllegalStateException that wraps it.
    return onErrorResumeNext { throwable: Throwable -> Observable.error(map(throwable)) }
}

fun <T> Flowable<T>.mapError(map: (Throwable) -> Throwable): Flowable<T> {
    return onErrorResumeNext { throwable: Throwable -> Flowable.error(map(throwable)) }
}

fun <T> Single<T>.mapError(map: (Throwable) -> Throwable): Single<T> {
    return onErrorResumeNext { throwable: Throwable -> Single.error(map(throwable)) }
}

fun <T> Maybe<T>.mapError(map: (Throwable) -> Throwable): Maybe<T> {
    return onErrorResumeNext { throwable: Throwable -> Maybe.error(map(throwable)) }
}

fun Completable.mapError(map: (Throwable) -> Throwable): Completable {
    return onErrorResumeNext { throwable: Throwable -> Completable.error(map(throwable)) }
}

/**
 * Create a [CachedObservable] from a [Single] producer.
 */
fun <T> cachedObservable(single: () -> Single<T>): CachedObservable<T> {
    // single() is called again for each producer run, so every cache miss builds a fresh Single.
    return CachedObservable { single().toObservable() }
}

/**
 * Create a [RefreshingCachedObservable] from a [Single] producer.
 */
fun <T> refreshingCachedObservable(single: () -> Single<T>): RefreshingCachedObservable<T> {
    return RefreshingCachedObservable { single().toObservable() }
}

/**
 * onError comes first, so a trailing lambda such as safeSubscribe { show(it) } binds to onSuccess.
 */
fun <T> Observable<T>.safeSubscribe(
        onError: (Throwable) -> Unit = { },
        onSuccess: (T) -> Unit = { }
): Disposable {
    // Completion isn't observed, and the returned Disposable is the caller's to dispose.
    return subscribe(
            { onSuccess.invoke(it) },
            { onError.invoke(it) }
    )
}
