/*
 * Maps a connection state to one result sent on the producer channel: a network error when
 * unavailable, otherwise the first piv details entry fetched from the API and converted to
 * PivServices. Available and Restored fetch the same way and differ only in the wrapper they send.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.channels.ProducerScope

/**
 * Handles different connection states to emit appropriate results.
 */
internal suspend fun ProducerScope<GCResult<PivServices?>>.sendPivDetailsFor(
    repository: NetworkPivServicesRepositoryImpl,
    stationUic: String,
    trainRef: String,
    isDeparture: Boolean,
    departureDateTime: String,
    state: ConnectionState
) {
    when (state) {
        ConnectionState.Unavailable -> {
            send(GCResult.ErrorNetwork)
        }
        ConnectionState.Available -> {
            // An empty response gives null, which is still sent as a success.
            val piv = repository.pivApi
                .getPivDetails(stationUic, trainRef, isDeparture, departureDateTime)
                .firstOrNull()
                ?.toPivService()
            send(GCResult.Success(piv))
        }
        ConnectionState.Restored -> {
            val piv = repository.pivApi
                .getPivDetails(stationUic, trainRef, isDeparture, departureDateTime)
                .firstOrNull()
                ?.toPivService()
            send(GCResult.NetworkRestored(piv))
        }
    }
}
