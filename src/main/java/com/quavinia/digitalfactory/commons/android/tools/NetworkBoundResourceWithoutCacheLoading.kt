/*
 * Emits GCResult.Loading to the collector only when connectivity observation is enabled; otherwise
 * the call emits nothing at all.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.FlowCollector

class NetworkBoundResourceWithoutCacheLoading(
    private val shouldObserveConnectivity: Boolean,
) {

    suspend operator fun invoke(collector: FlowCollector<GCResult<Any?>>) {
        if (shouldObserveConnectivity) collector.emit(GCResult.Loading)
    }

}
