/*
 * Exposes the app-version service as a flow that follows device connectivity: each connectivity
 * state is mapped either to a network error or to a fresh API fetch converted to the domain model.
 * Loading is emitted before anything else, and any exception ends the flow with an error result.
 */
package com.quavinia.digitalfactory.data.appversion

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.appversion.AppVersionService
import com.quavinia.digitalfactory.domain.appversion.AppVersionServiceRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

class NetworkAppVersionsRepositoryImp @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: AppVersionApi,
) : AppVersionServiceRepository {

    override suspend fun getAppVersionService(): Flow<GCResult<AppVersionService>> {
        // Connectivity is always observed for this resource
        val shouldObserveConnectivity = true
        // channelFlow is used so that send can be called from inside the collectLatest block.
        return channelFlow {
            if (!shouldObserveConnectivity) {
                context.observeConnectivityAsFlow().first().let {
                    val result = when (it) {
                        ConnectionState.Unavailable -> GCResult.ErrorNetwork
                        ConnectionState.Available -> GCResult.Success(api.getAppVersionServices().toAppVersionsService())
                        ConnectionState.Restored -> GCResult.NetworkRestored(api.getAppVersionServices().toAppVersionsService())
                    }
                    send(result)
                }

            } else {
                // collectLatest cancels a pending API call when a newer connectivity state
                // arrives, so only the result for the latest state is sent.
                context.observeConnectivityAsFlow().collectLatest {
                    val result = when (it) {
                        ConnectionState.Unavailable -> GCResult.ErrorNetwork
                        ConnectionState.Available -> GCResult.Success(api.getAppVersionServices().toAppVersionsService())

                        // Restored carries freshly fetched data but marks it, so collectors can
                        // tell that the network came back.
                        ConnectionState.Restored -> GCResult.NetworkRestored(api.getAppVersionServices().toAppVersionsService())
                    }
                    send(result)
                }
            }
            // Keeps the channel open until the collector cancels.
            awaitClose()
        }.onStart {
            // onStart runs before the channel block starts, so Loading is the first result.
            if (shouldObserveConnectivity) {
                emit(GCResult.Loading)
            }
        }.catch { e ->
            emit(GCResult.Error(e))
        }
    }
}
