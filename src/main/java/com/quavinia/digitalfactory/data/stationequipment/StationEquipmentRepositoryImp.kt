/*
 * Turns connectivity changes into a stream of station equipment results for one UIC code. Inside a
 * channelFlow it collects the connectivity flow. For each connection state it either sends a
 * network error or fetches the equipment list from the API and maps it to domain objects.
 * Collectors see Loading first, then one result per connectivity state. Any exception thrown along
 * the way is emitted as an Error and ends the stream.
 */
package com.quavinia.digitalfactory.data.stationequipment

import android.content.Context
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlow
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.StationEquipment
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.stationEquipmentRepository.StationEquipmentRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

class StationEquipmentRepositoryImp @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val api: StationEquipmentApi,
) : StationEquipmentRepository {

    override suspend fun getStationEquipment(uic: String): Flow<GCResult<List<StationEquipment>>> {
        val shouldObserveConnectivity = true

        return channelFlow {
            suspend fun ProducerScope<GCResult<List<StationEquipment>>>.emitResult(
                state: ConnectionState
            ) {
                // Available and Restored both call the API and map the same list; they differ only
                // in the wrapper type, Success versus NetworkRestored.
                val result: GCResult<List<StationEquipment>> = when (state) {
                    is ConnectionState.Unavailable -> GCResult.ErrorNetwork
                    is ConnectionState.Available -> GCResult.Success(
                        api.getStationEquipmentByUic(uic).map { it.toStationEquipment() }
                    )

                    is ConnectionState.Restored -> GCResult.NetworkRestored(
                        api.getStationEquipmentByUic(uic).map { it.toStationEquipment() }
                    )
                }
                send(result)
            }

            val flow = context.observeConnectivityAsFlow()

            if (shouldObserveConnectivity) {
                // collectLatest cancels a fetch still in progress when a newer connectivity state
                // arrives, so a stale list is not sent after a newer one.
                flow.collectLatest { state -> emitResult(state) }
            } else {
                emitResult(flow.first())
            }

            // Keeps the channel open until the collector cancels the flow.
            awaitClose()
        }.onStart {
            if (shouldObserveConnectivity) emit(GCResult.Loading)
        }.catch { e ->
            emit(GCResult.Error(e))
        }
    }
}
