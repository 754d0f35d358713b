/*
 * Turns connectivity changes into a stream of map lookups. Each new connection state triggers a
 * fresh API call, and its result is wrapped according to whether the network is available,
 * restored or missing. Loading is always emitted first, and any exception thrown upstream ends the
 * stream with an Error.
 */
package com.quavinia.digitalfactory.data.wemap

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.wemap.MapResponse
import com.quavinia.digitalfactory.domain.wemap.WeMapRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class WeMapRepositoryImp @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: WepMapApi,
) : WeMapRepository {

    override suspend fun getMapId(uic: String): Flow<GCResult<MapResponse>> {
        return channelFlow {
            // collectLatest cancels the block still running for the previous state, so a slow
            // request cannot send its result after a newer connectivity state arrives.
            context.observeConnectivityAsFlow().collectLatest {
                when (it) {
                    ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
                    ConnectionState.Available -> send(GCResult.Success(api.getMapId(uic).toMapResponse()))
                    ConnectionState.Restored -> send(GCResult.NetworkRestored(api.getMapId(uic).toMapResponse()))
                }
            }
            // Reached only if the connectivity flow completes; awaitClose then keeps the channel
            // open until the collector cancels.
            awaitClose()
        }.onStart { emit(GCResult.Loading) }
            .catch { emit(GCResult.Error(it)) }
    }
}
