/*
 * Rx consumer that resumes the waiting coroutine with the emitted distance converted to Int, which
 * truncates toward zero, e.g. 42.9 becomes 42.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithDistance(
    private val continuation: CancellableContinuation<Int>
) : Consumer<Double> {
    override fun accept(it: Double) {
        continuation.resume(it.toInt())
    }
}
