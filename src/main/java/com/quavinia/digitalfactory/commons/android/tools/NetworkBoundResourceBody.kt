/*
 * Builds the producer side of a network-bound resource: it either reacts to network-state changes
 * with fetchAction, or only relays the local query's values mapped to results.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.os.gcEmitAll
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.quavinia.digitalfactory.commons.android.state.GCResult

internal suspend fun <T> ProducerScope<GCResult<T>>.networkBoundResourceBody(
    shouldFetch: suspend () -> Boolean,
    networkFLowObserver: () -> Flow<GCResult<T>>,
    query: suspend () -> Flow<T?>,
    fetch: suspend () -> T,
    dbUpdateStrategy: suspend (T?, T) -> Unit,
    saveFetchResult: suspend (T) -> Unit
) {
    if (shouldFetch()) {
        // collectLatest cancels a still-running fetchAction when a newer network state arrives, so
        // only the latest state's work completes.
        networkFLowObserver().collectLatest(
            fetchAction(
                fetch,
                query,
                dbUpdateStrategy,
                saveFetchResult
            )
        )
    } else {
        gcEmitAll(query().mappedFlow())
    }
    // Suspends until the channel is closed, keeping the producer open once the collection or
    // emitAll returns.
    awaitClose()
}
