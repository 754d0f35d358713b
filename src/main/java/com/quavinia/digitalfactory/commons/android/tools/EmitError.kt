/*
 * Wraps the given throwable in GCResult.Error and emits it to the collector.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<GCResult<T>>.emitError(e: Throwable) =
    emit(GCResult.Error(e))
