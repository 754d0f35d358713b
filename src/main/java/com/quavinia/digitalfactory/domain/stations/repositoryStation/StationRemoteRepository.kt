/*
 * Declares the source that supplies the whole station list as a flow of GCResult-wrapped lists.
 */
package com.quavinia.digitalfactory.domain.stations.repositoryStation

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.Flow

interface StationRemoteRepository {
    suspend fun getAllStations(): Flow<GCResult<List<Station>>>
}
