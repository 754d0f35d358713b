/*
 * Rx helpers that schedule a Runnable on the Android main thread and collect the resulting
 * Disposable in a CompositeDisposable.
 */
package com.garviro.sdk.core.internal.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

fun runOnMainThread(closure: Runnable): Disposable = AndroidSchedulers.mainThread().scheduleDirect(closure)

fun Disposable.disposedBy(bag: CompositeDisposable) {
    bag.add(this)
}
