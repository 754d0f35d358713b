/*
 * Rx consumer that resumes the waiting coroutine with the emitted availability flag, which carries
 * an Rx boolean result into a suspend call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import io.reactivex.rxjava3.functions.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResumeWithAvailability(
    private val continuation: CancellableContinuation<Boolean>
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        continuation.resume(it)
    }
}
