/*
 * Emits GCResult.Loading to a piv details collector only when connectivity is observed; when the
 * flag is false, nothing is emitted.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state if connectivity is observed.
 */
internal suspend fun FlowCollector<GCResult<PivServices?>>.emitLoadingIfObserving(
    shouldObserveConnectivity: Boolean
) {
    if (shouldObserveConnectivity) {
        emit(GCResult.Loading)
    }
}
