/*
 * Fills a producer channel with served-station results for one station, driven by device
 * connectivity: when observing, every connectivity change reruns the request through
 * sendPivStopsForState; otherwise only the first reported state is used, once.
 */
package com.quavinia.digitalfactory.data.piv

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.piv.search.PivStation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * Collecte les etats PIV sous forme de flow producteur.
 */
internal suspend fun ProducerScope<GCResult<List<PivStation>>>.collectPivStops(
    shouldObserveConnectivity: Boolean,
    context: Context,
    api: PivApi,
    stationUic: String
) {
    if (shouldObserveConnectivity) {
        // collectLatest cancels a request still running when a newer state arrives, so only the
        // latest state's result is sent.
        observeConnectivityAsFlow(context).collectLatest { state ->
            sendPivStopsForState(state, api, stationUic)
        }
    } else {
        val state = observeConnectivityAsFlow(context).first()
        sendPivStopsForState(state, api, stationUic)
    }
    // Suspends until the channel is closed or the producer is cancelled.
    awaitClose()
}
