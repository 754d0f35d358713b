/*
 * Turns connectivity changes into a stream of station info results for one uic. No network sends
 * ErrorNetwork, while an available or restored network fetches from the api and maps each DTO to
 * StationInfo.
 */
package com.quavinia.digitalfactory.data.stationinfo

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.stations.stationinfo.StationInfo
import com.quavinia.digitalfactory.domain.stations.stationinfo.StationInfoRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart

class StationInfoRepositoryImp @Inject constructor(
    @ApplicationContext val context: Context,
    private val api: StationInfoApi
) : StationInfoRepository {

    override suspend fun getStationInfo(uic: String): Flow<GCResult<List<StationInfo>>> {
        return channelFlow<GCResult<List<StationInfo>>> {
            // collectLatest cancels a fetch still running when a newer connectivity state arrives,
            // so an older result is not sent after it.
            observeConnectivityAsFlow(context).collectLatest { connectionState ->
                when (connectionState) {
                    ConnectionState.Unavailable -> send(GCResult.ErrorNetwork)
                    ConnectionState.Available -> {
                        val result = api.getStationInfo(uic).map { dto -> dto.toStationInfo() }
                        send(GCResult.Success(result))
                    }
                    // Same fetch as Available, wrapped in NetworkRestored so collectors can tell a
                    // reconnect from the first load.
                    ConnectionState.Restored -> {
                        val result = api.getStationInfo(uic).map { it.toStationInfo() }
                        send(GCResult.NetworkRestored(result))
                    }
                }
            }
            // Reached only if the connectivity flow completes, and holds the channel open until
            // the collector cancels.
            awaitClose {}
        }.onStart {
            emit(GCResult.Loading)
        }.catch {
            // An api exception ends the whole flow here, so connectivity is no longer observed
            // after Error.
            emit(GCResult.Error(it))
        }
    }
}
