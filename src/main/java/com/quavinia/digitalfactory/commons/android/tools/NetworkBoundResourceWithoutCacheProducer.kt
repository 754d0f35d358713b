/*
 * Produces fetch results into a channel-backed producer scope. With connectivity observation on,
 * every connection state is handed to networkBoundFetchLatest; with it off, only the first state
 * decides a single result to send. Either way the producer then suspends until its channel closes.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

typealias NetworkObserver = suspend () -> Flow<ConnectionState>

class NetworkBoundResourceWithoutCacheProducer(
    private val shouldObserveConnectivity: Boolean,
    private val networkFlowObserver: NetworkObserver,
    private val fetch: suspend () -> Any?
) {

    suspend operator fun invoke(scope: ProducerScope<GCResult<Any?>>) {
        when (shouldObserveConnectivity) {
            true -> {
                // collectLatest cancels handling of the previous state when a newer one arrives.
                networkFlowObserver()
                    .collectLatest { connectionState ->
                        networkBoundFetchLatest(scope, fetch, connectionState)
                    }
            }
            false -> {
                // Unavailable sends ErrorNetwork without fetching; Available and Restored both
                // call fetch but wrap the value differently.
                when (networkFlowObserver().first()) {
                    ConnectionState.Unavailable -> GCResult.ErrorNetwork
                    ConnectionState.Available -> GCResult.Success(fetch())
                    ConnectionState.Restored -> GCResult.NetworkRestored(fetch())
                }.let { scope.send(it) }
            }
        }
        scope.awaitClose()
    }

}
