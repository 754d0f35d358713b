/*
 * Turns a connection state into one sent result: Unavailable sends ErrorNetwork without fetching,
 * while Available and Restored each call fetch and wrap its value differently.
 */
package com.quavinia.digitalfactory.commons.android.tools

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun <T> ProducerScope<GCResult<T>>.sendFetchResult(
    state: ConnectionState,
    fetch: suspend () -> T
) {
    send(
        when (state) {
            ConnectionState.Unavailable -> GCResult.ErrorNetwork
            ConnectionState.Available -> GCResult.Success(fetch())
            ConnectionState.Restored -> GCResult.NetworkRestored(fetch())
        }
    )
}
