/*
 * Turns a flow of connection states into a flow of GCResult values, fetching from the network when
 * the connection is available or restored. For each state, handleConnectionState either runs fetch
 * or reports a network error. The cached variant then saves the data and streams the query flow,
 * while the cache-free one sends only that outcome. collectLatest cancels the work for a state as
 * soon as a new state arrives.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

fun <ResultType> networkBoundResource(
    query: suspend () -> Flow<ResultType>,
    fetch: suspend () -> ResultType,
    saveFetchResult: suspend (ResultType) -> Unit,
    shouldFetch: suspend () -> Boolean = { true },
    networkFLowObserver: () -> Flow<ConnectionState>,
    dbUpdateStrategy: suspend (ResultType, ResultType?) -> ResultType? = { _, _ -> null }

): Flow<GCResult<ResultType>> =
    channelFlow {
        // The query flow is obtained once and collected anew in each branch below.
        val dbData = query.invoke()
        networkFLowObserver.invoke().collectLatest {
            val connectionState = it
            // shouldFetch is checked again for every connection state; when it returns false, no
            // fetch happens and only stored values are sent as WithCache.
            val userWantsData = shouldFetch.invoke()
            if (userWantsData) {
                val gcResultForState = handleConnectionState(connectionState, fetch)
                when (gcResultForState) {
                    is GCResult.Success -> {
                        val data = gcResultForState.getData<ResultType>()
                        if (data != null) {
                            // A null strategy result keeps the fetched data
                            val dataToSave = dbUpdateStrategy(data, dbData.firstOrNull()) ?: data
                            // Saving before sending means the database stream below is collected
                            // only after the save has completed.
                            saveFetchResult(dataToSave)
                            send(gcResultForState)
                            // This collection does not end on its own; it forwards database values
                            // until the next connection state cancels it.
                            dbData.map { GCResult.Success(it) }.collectLatest {
                                send(it)
                            }
                        }
                    }
                    is GCResult.NetworkRestored -> {
                        val data = gcResultForState.getData<ResultType>()
                        if (data != null) {
                            // A null strategy result keeps the fetched data
                            val dataToSave = dbUpdateStrategy(data, dbData.firstOrNull()) ?: data
                            saveFetchResult(dataToSave)
                            send(gcResultForState)
                            dbData.map { GCResult.NetworkRestored(it) }.collectLatest {
                                send(it)
                            }
                        }
                    }
                    GCResult.ErrorNetwork -> {
                        send(GCResult.ErrorNetwork)
                        dbData.collectLatest {
                            send(GCResult.WithCache(it))
                        }
                    }
                    else -> Unit
                }

            } else {
                dbData.collectLatest {
                    send(GCResult.WithCache(it))
                }
            }
        }
    }.onStart {
        emit(GCResult.Loading)
    }.catch {
        // catch emits ErrorOther and then completes the flow, so after a failed fetch no later
        // connection state is handled.
        emit(GCResult.ErrorOther(it))
    }

suspend inline fun <ResultType> networkBoundResourceWithoutCache(
    crossinline fetch: suspend () -> ResultType,
    crossinline networkFLowObserver: suspend () -> Flow<ConnectionState>,
    shouldObserveConnectivity: Boolean = true
): Flow<GCResult<ResultType>> = channelFlow {
    (if (shouldObserveConnectivity) {
        // With observation on, each state is paired with itself; otherwise combine pairs it with
        // null. Either way, the selection below yields the emitted state.
        networkFLowObserver().map { current ->
            current to current
        }
    } else networkFLowObserver()
        .combine(flowOf(null)) { previous, _ -> previous to null })
        .collectLatest { connectionStatesPrevAndCurrent ->
            val connectionState: ConnectionState = connectionStatesPrevAndCurrent.second
                ?: connectionStatesPrevAndCurrent.first

            // Nothing is saved or streamed afterwards; only the fetch outcome or the error is
            // sent.
            when (val gcResultForState = handleConnectionState(connectionState, fetch)) {
                is GCResult.Success -> {
                    send(gcResultForState)
                }
                is GCResult.NetworkRestored -> {
                    val data = gcResultForState.getData<ResultType>()
                    if (data != null) {
                        send(gcResultForState)
                    }
                }
                is GCResult.ErrorNetwork -> {
                    send(GCResult.ErrorNetwork)
                }
                else -> Unit
            }
        }
}.onStart {
    // Loading is skipped when connectivity is not observed.
    if (shouldObserveConnectivity) {
        emit(GCResult.Loading)
    }
}.catch {
    emit(GCResult.ErrorOther(it))
}

/**
 * Unavailable gives ErrorNetwork without calling fetch; Available wraps the fetched value in
 * Success, and Restored wraps it in NetworkRestored. Exceptions from fetch are not caught here and
 * reach the callers' catch operators.
 */
suspend inline fun <ResultType> handleConnectionState(
    connectionState: ConnectionState,
    fetch: suspend () -> ResultType
): GCResult<ResultType> {
    return when (connectionState) {
        ConnectionState.Unavailable -> {
            GCResult.ErrorNetwork
        }
        ConnectionState.Available -> {

            GCResult.Success(fetch())
        }
        ConnectionState.Restored ->
            GCResult.NetworkRestored(fetch())
    }
}
