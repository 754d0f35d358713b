/*
 * Emits GCResult.Loading only in connectivity-observing mode; in single-shot mode collectors get
 * no loading state before the result.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.search.PivStation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emets un etat de chargement si besoin.
 */
internal suspend fun FlowCollector<GCResult<List<PivStation>>>.emitLoadingIfObserving(
    shouldObserveConnectivity: Boolean
) {
    if (shouldObserveConnectivity) {
        emit(GCResult.Loading)
    }
}
