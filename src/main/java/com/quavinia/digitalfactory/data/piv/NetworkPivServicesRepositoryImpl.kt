/*
 * Exposes PIV arrivals, departures, train details and station stops as flows of GCResult, with
 * requests triggered by connectivity states from observeConnectivityAsFlow. Each method builds a
 * channelFlow that turns a connection state into either ErrorNetwork or a pivApi call. The
 * response is converted with toPivService or toPivStation and sent as Success, or as
 * NetworkRestored after a restored connection. onStart puts Loading ahead of these results, except
 * in getPivDetails when connectivity is not observed, and catch turns any thrown exception into a
 * final GCResult.Error.
 */
package com.quavinia.digitalfactory.data.piv

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.repositoryPiv.PivServicesRepository
import com.quavinia.digitalfactory.domain.piv.search.PivStation
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

/**
 * Keeps no state beyond the injected application context, which is used only for connectivity
 * observation, and pivApi, which performs every request.
 */
class NetworkPivServicesRepositoryImpl @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val pivApi: PivApi,
) : PivServicesRepository {

    /**
     * Each connectivity state triggers a new arrivals request. collectLatest cancels a request
     * still in flight when a newer state arrives, so results from a stale state are never sent.
     */
    override suspend fun getPivArrivalsServices(stationUic: String, uicDestination: String, departureTime: String): Flow<GCResult<List<PivServices>>> =
        channelFlow {
            observeConnectivityAsFlow(context)
                .collectLatest { connectivity ->
                    when (connectivity) {
                        // No request is made here, and the flow stays open waiting for the next
                        // state. A later Available or Restored state therefore still delivers
                        // data.
                        ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
                        ConnectionState.Available -> {
                            // If pivApi throws, the exception escapes collectLatest and cancels
                            // the whole channelFlow. catch then emits Error and the flow
                            // completes, so later connectivity changes no longer trigger requests.
                            send(
                                GCResult.Success(
                                    pivApi.getPivArrivals(uic = stationUic, uicOrigin = uicDestination, departureDateTime = departureTime)
                                        .map { it.toPivService() }
                                )
                            )
                        }
                        // Makes the same request as Available, but the result is wrapped in
                        // NetworkRestored so collectors can tell a refresh after recovery from the
                        // first load.
                        ConnectionState.Restored -> {
                            send(
                                GCResult.NetworkRestored(
                                    pivApi.getPivArrivals(uic = stationUic, uicOrigin = uicDestination, departureDateTime = departureTime)
                                        .map { it.toPivService() }
                                )
                            )
                        }
                    }
                }
            // collectLatest returns only if the connectivity flow completes. awaitClose then keeps
            // the channel open until the collector cancels, so the flow does not end on its own.
            awaitClose()
        }
            .onStart { emit(GCResult.Loading) }
            .catch { emit(GCResult.Error(it)) }

    /**
     * Follows the same state-to-result mapping as getPivArrivalsServices, calling getPivDepartures
     * with positional arguments.
     */
    override suspend fun getPivDeparturesServices(stationUic: String, uicDestination: String, departureTime: String): Flow<GCResult<List<PivServices>>> =
        channelFlow {
            observeConnectivityAsFlow(context)
                .collectLatest { connectivity ->
                    when (connectivity) {
                        ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
                        ConnectionState.Available -> {
                            send(
                                GCResult.Success(
                                    pivApi.getPivDepartures(stationUic, uicDestination, departureTime)
                                        .map { it.toPivService() }
                                )
                            )
                        }
                        ConnectionState.Restored -> {
                            send(
                                GCResult.NetworkRestored(
                                    pivApi.getPivDepartures(stationUic, uicDestination, departureTime)
                                        .map { it.toPivService() }
                                )
                            )
                        }
                    }
                }
            awaitClose()
        }
            .onStart { emit(GCResult.Loading) }
            .catch { emit(GCResult.Error(it)) }

    /**
     * The API answers with a list, but only its first element is mapped. An empty list gives
     * Success(null) or NetworkRestored(null), not an error.
     */
    override suspend fun getPivDetails(stationUic: String, trainRef: String, isDeparture: Boolean, departureDateTime : String, shouldObserveConnectivity: Boolean): Flow<GCResult<PivServices?>> =
        channelFlow {
            // When true, details are refetched on every connectivity change, as with the other
            // methods. When false, only the current state is read and at most one request is made.
            if (shouldObserveConnectivity) {
                observeConnectivityAsFlow(context)
                    .collectLatest { connectivity ->
                        when (connectivity) {
                            ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
                            ConnectionState.Available -> {
                                send(
                                    GCResult.Success(
                                        pivApi.getPivDetails(stationUic, trainRef, isDeparture, departureDateTime)
                                            .firstOrNull()?.toPivService()
                                    )
                                )
                            }
                            ConnectionState.Restored -> {
                                send(
                                    GCResult.NetworkRestored(
                                        pivApi.getPivDetails(stationUic, trainRef, isDeparture, departureDateTime)
                                            .firstOrNull()?.toPivService()
                                    )
                                )
                            }
                        }
                    }
            } else {
                // Single fetch based on the current connectivity, without following its changes
                when (observeConnectivityAsFlow(context).first()) {
                    // Unavailable here is final for this collection, because no later state is
                    // observed to trigger a retry.
                    ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
                    ConnectionState.Available -> {
                        send(
                            GCResult.Success(
                                pivApi.getPivDetails(stationUic, trainRef, isDeparture, departureDateTime)
                                    .firstOrNull()?.toPivService()
                            )
                        )
                    }
                    // Restored can be the very first state read, in which case the only value sent
                    // is NetworkRestored rather than Success.
                    ConnectionState.Restored -> {
                        send(
                            GCResult.NetworkRestored(
                                pivApi.getPivDetails(stationUic, trainRef, isDeparture, departureDateTime)
                                    .firstOrNull()?.toPivService()
                            )
                        )
                    }
                }
            }
            // In the single-fetch branch this suspends after the one result, so the collector sees
            // no completion. The flow ends only when the collector cancels.
            awaitClose()
        }
            .onStart { if (shouldObserveConnectivity) emit(GCResult.Loading) }
            .catch { emit(GCResult.Error(it)) }

    /**
     * Stops are fetched and mapped with toPivStation under the same connectivity rules, with
     * Loading first and Error on any exception.
     */
    override suspend fun getPivStops(stationUic: String): Flow<GCResult<List<PivStation>>> =
        channelFlow {
            observeConnectivityAsFlow(context)
                .collectLatest { connectivity ->
                    when (connectivity) {
                        ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
                        ConnectionState.Available -> {
                            send(
                                GCResult.Success(
                                    pivApi.getPivStops(stationUic)
                                        .map { it.toPivStation() }
                                )
                            )
                        }
                        // Sends the station list wrapped in NetworkRestored so a collector can
                        // refresh an already shown list after recovery.
                        ConnectionState.Restored -> {
                            send(
                                GCResult.NetworkRestored(
                                    pivApi.getPivStops(stationUic)
                                        .map { it.toPivStation() }
                                )
                            )
                        }
                    }
                }
            // Keeps the stops flow alive after the connectivity flow completes, until the
            // collector cancels.
            awaitClose()
        }
            .onStart { emit(GCResult.Loading) }
            .catch { emit(GCResult.Error(it)) }
}
