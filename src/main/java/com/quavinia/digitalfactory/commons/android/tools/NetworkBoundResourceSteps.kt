package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.os.gcEmitAll
import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * Stored values as Success; a missing (null) value is skipped.
 */
internal fun <T> Flow<T?>.mappedFlow(): Flow<GCResult<T>> = mapNotNull { it?.let { GCResult.Success(it) } }

/**
 * Action run for each network state of networkBoundResourceBody: offline sends ErrorNetwork;
 * once the network is there, fetches, lets the strategy compare with the stored value, saves the
 * fetched value and then sends the stored values. Other states are passed on as they are.
 */
internal fun <T> ProducerScope<GCResult<T>>.fetchAction(
    fetch: suspend () -> T,
    query: suspend () -> Flow<T?>,
    dbUpdateStrategy: suspend (T?, T) -> Unit,
    saveFetchResult: suspend (T) -> Unit
): suspend (GCResult<T>) -> Unit = { networkState ->
    when (networkState) {
        is GCResult.Success, is GCResult.NetworkRestored -> {
            val fetched = fetch()
            dbUpdateStrategy(query().first(), fetched)
            saveFetchResult(fetched)
            gcEmitAll(query().mappedFlow())
        }
        else -> send(networkState)
    }
}

/**
 * One connection state of NetworkBoundResourceWithoutCacheProducer: sends its fetch result.
 */
internal suspend fun networkBoundFetchLatest(
    scope: ProducerScope<GCResult<Any?>>,
    fetch: suspend () -> Any?,
    connectionState: ConnectionState
) = scope.sendFetchResult(connectionState, fetch)
