/*
 * Streams departure results over a channel by turning each connectivity state into a GCResult
 * through departuresFor. In one-shot mode only the first state is fetched and sent. Otherwise,
 * every connectivity change triggers a fresh fetch.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

suspend fun ProducerScope<GCResult<List<PivServices>>>.produceDepartures(
    repo: NetworkPivServicesRepositoryImpl,
    shouldObserveConnectivity: Boolean,
    stationUic: String,
    uicDestination: String,
    departureTime: String
) {
    if (!shouldObserveConnectivity) {
        // One-shot: only the current connectivity state is used
        val state = repo.context.observeConnectivityAsFlow().first()
        send(repo.departuresFor(state, stationUic, uicDestination, departureTime))
    } else {
        // collectLatest cancels a fetch that is still running when a newer state arrives, so
        // departures for a stale state are not sent.
        repo.context.observeConnectivityAsFlow().collectLatest { state ->
            send(repo.departuresFor(state, stationUic, uicDestination, departureTime))
        }
    }
    awaitClose { }
}
