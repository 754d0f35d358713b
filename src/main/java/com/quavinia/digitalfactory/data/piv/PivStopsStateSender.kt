/*
 * Turns one connectivity state into a served-station result and sends it into the producer
 * channel.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.domain.piv.search.PivStation
import kotlinx.coroutines.channels.ProducerScope

/**
 * Emets la liste des arrets PIV selon l'etat de connectivite.
 */
internal suspend fun ProducerScope<GCResult<List<PivStation>>>.sendPivStopsForState(
    state: ConnectionState,
    api: PivApi,
    stationUic: String
) {
    // Unavailable sends ErrorNetwork with no API call; Available and Restored both fetch and
    // convert the stations, differing only in the wrapper; an API exception is not caught here.
    val result = when (state) {
        ConnectionState.Unavailable -> GCResult.ErrorNetwork
        ConnectionState.Available -> GCResult.Success(api.getPivStops(stationUic).map { it.toPivStation() })
        ConnectionState.Restored -> GCResult.NetworkRestored(api.getPivStops(stationUic).map { it.toPivStation() })
    }
    send(result)
}
