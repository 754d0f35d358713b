package com.quavinia.digitalfactory.domain.piv.repositoryPiv

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.search.PivStation

import kotlinx.coroutines.flow.Flow

/**
 * Each lookup is suspend yet returns a Flow of GCResult, so callers collect the outcome rather
 * than receive it directly. The default of true for shouldObserveConnectivity on getPivDetails
 * holds for every implementation, because Kotlin overrides cannot declare their own default
 * values.
 */
interface PivServicesRepository {
    /**
     * Get the list of stops calling at the given train hall station. "All" stops option.
     *
     * @param stationUic
     *
     * @return A flow of a GCResult containing the list of PivStation
     */
    suspend fun getPivStops(stationUic: String): Flow<GCResult<List<PivStation>>>

    /**
     * Get the list of departure PIV services for a given station & destination.
     *
     * @param stationUic
     * @param uicDestination
     * @param departureTime
     *
     * @return A flow of a GCResult containing the list of PivServices
     */
    suspend fun getPivDeparturesServices(
        stationUic: String,
        uicDestination: String,
        departureTime: String
    ): Flow<GCResult<List<PivServices>>>

    /**
     * Get the list of arrival PIV services for a given station & destination.
     *
     * @param stationUic
     * @param uicDestination
     * @param departureTime
     *
     * @return A flow of a GCResult containing the list of PivServices
     */
    suspend fun getPivArrivalsServices(
        stationUic: String,
        uicDestination: String,
        departureTime: String
    ): Flow<GCResult<List<PivServices>>>

    /**
     * Get the PIV details for a given train.
     *
     * @param stationUic
     * @param trainRef
     *
     * @return A flow of a GCResult containing the train PivServices
     */
    suspend fun getPivDetails(
        stationUic: String,
        trainRef: String,
        isDeparture: Boolean,
        departureDateTime: String,
        shouldObserveConnectivity: Boolean = true
    ): Flow<GCResult<PivServices?>>
}
