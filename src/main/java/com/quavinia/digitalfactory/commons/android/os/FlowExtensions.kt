package com.quavinia.digitalfactory.commons.android.os

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Sends every value of [flow] to [scope], in order, until the flow completes.
 */
suspend fun <T> gcEmitAll(scope: ProducerScope<T>, flow: Flow<T>) =
    flow.collect { scope.send(it) }

@JvmName("gcEmitAllInScope")
suspend fun <T> ProducerScope<T>.gcEmitAll(flow: Flow<T>) = gcEmitAll(this, flow)
