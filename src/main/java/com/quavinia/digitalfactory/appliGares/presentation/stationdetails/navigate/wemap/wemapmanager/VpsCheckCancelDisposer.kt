/*
 * Disposes the held Rx subscription, if one was given, each time it is invoked, regardless of the
 * throwable passed in.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.disposables.Disposable

internal class VpsCheckCancelDisposer(
    private val disposable: Disposable?
) : (Throwable?) -> Unit {
    override operator fun invoke(e: Throwable?) {
        disposable?.dispose()
    }
}
