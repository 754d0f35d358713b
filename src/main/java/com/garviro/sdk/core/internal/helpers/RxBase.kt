/*
 * Collects subscriptions in disposeBag so one deinit call disposes all of them.
 */
package com.garviro.sdk.core.internal.helpers

import io.reactivex.rxjava3.disposables.CompositeDisposable

open class RxBase {
    var disposeBag = CompositeDisposable()

    open fun deinit() {
        disposeBag.dispose()
    }
}
