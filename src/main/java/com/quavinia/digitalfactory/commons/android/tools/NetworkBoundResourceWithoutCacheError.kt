/*
 * Wraps a throwable in GCResult.Error and emits it to the supplied flow collector, suspending
 * until the collector accepts it.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.FlowCollector

class NetworkBoundResourceWithoutCacheError {

   suspend operator fun invoke(collector: FlowCollector<GCResult<Any?>>, e: Throwable) =
        e.let { GCResult.Error(it) }
            .let { collector.emit(it) }

}
