/*
 * Emits GCResult.Loading, which carries no payload, into a collector of GCResult values of any
 * element type.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<GCResult<T>>.emitLoading() = emit(GCResult.Loading)
