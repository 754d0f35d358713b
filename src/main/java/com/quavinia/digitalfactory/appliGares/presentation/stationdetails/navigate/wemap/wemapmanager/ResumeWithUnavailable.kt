/*
 * Rx error consumer that ignores the throwable and resumes the waiting coroutine with false, so
 * any failed availability check reads as unavailable.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithUnavailable(
    private val continuation: CancellableContinuation<Boolean>
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        continuation.resume(false)
    }
}
