/*
 * Wraps the given throwable in GCResult.Error and emits it to the collector of the served-station
 * result flow.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.search.PivStation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emets une erreur PIV.
 */
internal suspend fun FlowCollector<GCResult<List<PivStation>>>.emitPivStopsError(
    e: Throwable
) {
    emit(GCResult.Error(e))
}
