/*
 * Memoizes a producer's output. The first get() subscription runs the producer and stores each
 * value it emits. Later subscriptions get the last stored value once and complete without running
 * the producer again.
 */
package com.quavinia.digitalfactory.ares.commons.ext

import com.quavinia.digitalfactory.ares.commons.os.Optional
import com.quavinia.digitalfactory.ares.commons.os.empty
import com.quavinia.digitalfactory.ares.commons.os.some
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

/**
 * A cached observable. This is mainly used to store temporarily things into memory.
 */
class CachedObservable<T>(
    private val observable: () -> Observable<T>
) {

    /**
     * Starts empty so that the first read goes to the producer. It then holds the last value
     * produced.
     */
    private val cache: Subject<Optional<T>> = BehaviorSubject.createDefault(empty())

    fun get(): Observable<T> {
        // take(1) reads only the current cache state, so the cache's own later updates don't
        // re-run this flatMap. Subscribers that arrive before the first value all see empty and
        // each run the producer.
        return cache.take(1).flatMap { optional ->
            if (optional.isPresent) {
                Observable.just(optional.get())
            } else {
                observable()
                    .doOnNext { cache.onNext(some(it)) }
            }
        }
    }

}
