/*
 * Builds a flow of GCResult values driven by connectionState: Unavailable sends ErrorNetwork,
 * while Available and Restored fetch, merge the result with the first stored value, save it, then
 * hand query() mapped to Success to gcEmitAll. Restored sends Loading first.
 */
@file:JvmName("NetworkBoundResourceBlockKt")

package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.os.gcEmitAll
import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Emits the locally stored data wrapped in [GCResult], refreshing it from the network
 * each time the connection is available or restored.
 */
fun <Incoming, Existing> networkBoundResource(
    fetch: suspend () -> Incoming,
    query: suspend () -> Flow<Existing>,
    dbUpdateStrategy: suspend (incoming: Incoming, existing: Existing) -> Incoming?,
    saveFetchResult: suspend (Incoming) -> Unit
): Flow<GCResult<Existing>> = channelFlow {
    // collectLatest cancels any unfinished fetch, save or query collection when a new state
    // arrives, so only the newest state drives what is sent.
    connectionState.collectLatest { state ->
        when (state) {
            ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
            ConnectionState.Available -> {
                // dbUpdateStrategy gets the fetched value and the current stored value; a null
                // return means the fetched value is saved unchanged.
                fetch().also { fetchResult ->
                    saveFetchResult(
                        dbUpdateStrategy(
                            fetchResult,
                            query().first()
                        ) ?: fetchResult
                    )

                }
                // The query is started only after the save completes, so its Success values come
                // from data stored after the refresh.
                gcEmitAll(query().map { GCResult.Success(it) })
            }
            ConnectionState.Restored -> {
                send(GCResult.Loading)
                fetch().also { fetchResult ->
                    saveFetchResult(
                        dbUpdateStrategy(
                            fetchResult,
                            query().first()
                        ) ?: fetchResult
                    )
                }
                gcEmitAll(query().map { GCResult.Success(it) })
            }
        }.run { /** kotlin warn if not when is used */ }
    }
}
