/*
 * Turns connectivity states into piv detail results: one read of the current state when not
 * observing, a continuous stream otherwise, each handed to sendPivDetailsFor.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

/**
 * Emits piv details as a producer, listening to connectivity if needed.
 */
internal suspend fun ProducerScope<GCResult<PivServices?>>.producePivDetails(
    repository: NetworkPivServicesRepositoryImpl,
    stationUic: String,
    trainRef: String,
    isDeparture: Boolean,
    departureDateTime: String,
    shouldObserveConnectivity: Boolean
) {
    if (!shouldObserveConnectivity) {
        // first() reads only the current state, so exactly one result is sent.
        val state = repository.context.observeConnectivityAsFlow().first()
        sendPivDetailsFor(repository, stationUic, trainRef, isDeparture, departureDateTime, state)
    } else {
        // collectLatest cancels an unfinished fetch when a newer state arrives.
        repository.context.observeConnectivityAsFlow()
            .collectLatest { state ->
                sendPivDetailsFor(repository, stationUic, trainRef, isDeparture, departureDateTime, state)
            }
    }
    // Keeps the channel open until the consumer cancels, even after a single result.
    awaitClose()
}
