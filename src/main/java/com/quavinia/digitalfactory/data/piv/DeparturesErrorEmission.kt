/*
 * Wraps a throwable in GCResult.Error and emits it into a departures result flow.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<GCResult<List<PivServices>>>.emitDeparturesError(e: Throwable) {
    emit(GCResult.Error(e))
}
