/*
 * Emits GCResult.Loading only in connectivity-observing mode, so one-shot callers receive no
 * loading state from here.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GCResult<List<PivServices>>>.emitDeparturesLoading(shouldObserveConnectivity: Boolean) {
    if (shouldObserveConnectivity) {
        emit(GCResult.Loading)
    }
}
