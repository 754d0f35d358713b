package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits an error state for a piv details flow.
 */
internal suspend fun FlowCollector<GCResult<PivServices?>>.emitError(e: Throwable) {
    // Any Throwable reaches collectors as an Error value rather than being thrown.
    emit(GCResult.Error(e))
}
