/*
 * Maps a connection state to a departures result. Unavailable returns ErrorNetwork without calling
 * the API. Available and Restored both fetch and convert departures, and differ only in their
 * wrapper.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.domain.piv.PivServices

suspend fun NetworkPivServicesRepositoryImpl.departuresFor(
    state: ConnectionState,
    stationUic: String,
    uicDestination: String,
    departureTime: String
): GCResult<List<PivServices>> = when (state) {
    ConnectionState.Unavailable -> GCResult.ErrorNetwork
    ConnectionState.Available ->
        GCResult.Success(
            pivApi.getPivDepartures(stationUic, uicDestination, departureTime)
                .map { it.toPivService() }
        )
    // Runs the same fetch as Available but wraps it in NetworkRestored. Exceptions from pivApi are
    // not caught here and reach the caller.
    ConnectionState.Restored ->
        GCResult.NetworkRestored(
            pivApi.getPivDepartures(stationUic, uicDestination, departureTime)
                .map { it.toPivService() }
        )
}
