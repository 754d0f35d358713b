/*
 * Turns connectivity changes into a stream of lookup results for one UIC code: Loading first, then
 * one value per connectivity state, with a fresh API call whenever the network is available or
 * restored.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.data.stationdetails.StationDetailsApi
import com.quavinia.digitalfactory.domain.stationdetails.StationDetails
import com.quavinia.digitalfactory.domain.stationdetails.repository.StationDetailsRemoteRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class StationDetailsRemoteRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: StationDetailsApi,
) : StationDetailsRemoteRepository {

    override suspend fun getStationByUic(uic: String): Flow<GCResult<StationDetails>> = channelFlow {
        // collectLatest cancels a request still running when a newer connectivity state arrives,
        // so a stale result is not sent.
        observeConnectivityAsFlow(context).collectLatest {
            when (it) {
                ConnectionState.Available ->
                    send(GCResult.Success(api.getStationByUic(uic).toStationDetails()))

                ConnectionState.Unavailable ->
                    send(GCResult.ErrorNetwork)

                ConnectionState.Restored ->
                    send(GCResult.NetworkRestored(api.getStationByUic(uic).toStationDetails()))
            }
        }
        // Reached only if the connectivity flow completes; keeps the channel open until the
        // collector cancels.
        awaitClose()
    }.onStart {
        emit(GCResult.Loading)
    }.catch {
        emit(GCResult.Error(it))
    }
}
