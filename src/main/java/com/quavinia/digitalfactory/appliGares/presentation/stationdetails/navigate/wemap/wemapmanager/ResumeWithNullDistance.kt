/*
 * Rx error consumer that ignores the throwable and resumes the waiting coroutine with null, so a
 * failed distance lookup yields no value instead of an exception.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithNullDistance(
    private val continuation: CancellableContinuation<Int?>
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        continuation.resume(null)
    }
}
