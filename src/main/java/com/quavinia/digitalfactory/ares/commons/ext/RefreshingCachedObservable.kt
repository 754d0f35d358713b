/*
 * Caches a producer's latest value and still refreshes it. Once a value is cached, get() emits it
 * at once, runs the producer again and emits the new value only if it differs. invalidate() starts
 * such a refresh without a listener. clear() empties the cache, so the next get() waits for the
 * producer and sees its errors.
 */
package com.quavinia.digitalfactory.ares.commons.ext

import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.commons.os.empty
import com.quavinia.digitalfactory.ares.commons.os.some
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * A cached observable. This is mainly used to store temporarily things into memory. Each time a
 * value is added, listeners are notified.
 */
class RefreshingCachedObservable<T>(
    private val observable: () -> Observable<T>
) {

    private val cache: Subject<Optional<T>> = BehaviorSubject.createDefault(empty())

    fun get(): Observable<T> {
        return cache.take(1).flatMap { optional ->
            if (optional.isPresent) {
                // doOnNext sits before distinctUntilChanged, so an equal fresh value still
                // rewrites the cache. Producer errors are logged and swallowed, so the subscriber
                // keeps the cached value and gets a normal completion.
                observable()
                    .startWith(optional.get())
                    .doOnNext { cache.onNext(some(it)) }
                    .distinctUntilChanged()
                    .doOnError { Logger.e(it) }
                    .onErrorResumeNext(Observable.empty())
            } else {
                // With nothing cached, producer errors reach the subscriber unchanged.
                observable()
                    .doOnNext { cache.onNext(some(it)) }
            }
        }
    }

    /**
     * Any value or error from this refresh is dropped.
     */
    fun invalidate() {
        get().safeSubscribe()
    }

    fun clear() {
        cache.onNext(empty())
    }

}
