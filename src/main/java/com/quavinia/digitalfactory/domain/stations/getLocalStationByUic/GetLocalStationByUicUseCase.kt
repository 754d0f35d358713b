/*
 * Declares lookup of a locally stored station by uic, observed as a flow of nullable Station.
 */
package com.quavinia.digitalfactory.domain.stations.getLocalStationByUic

import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.flow.Flow

interface GetLocalStationByUicUseCase {
    suspend fun getStationFlow(uic: String): Flow<Station?>
}
