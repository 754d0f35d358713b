/*
 * Holds the current station as a replayed stream built from the stored station code. init collects
 * the preference key and looks up each code as a local station on the IO dispatcher. It pushes the
 * result into a private flow that callers only see as a read-only view.
 */
package com.quavinia.digitalfactory.data.currentStation

import android.content.SharedPreferences

import com.quavinia.digitalfactory.commons.android.tools.getStringFlow
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Singleton
class CurrentStationState @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    internal val stationByUicUseCase: GetLocalStationByUicUseCase,
) {

    suspend fun init() {
        sharedPreferences.getStringFlow(SHARED_PREFERENCE_STATION_UIC_SEEN)
            .map {
                // Only the first station emitted for the code is used; an empty lookup falls back
                // to the initial station.
                stationByUicUseCase.getStationFlow(it).firstOrNull() ?: Station.initialValue
            }
            .flowOn(Dispatchers.IO)
            .collectLatest {
                // With one replay slot and drop-oldest overflow, tryEmit never fails, and late
                // collectors get only the latest station.
                _currentStationFlow.tryEmit(it)
            }
    }

    //current station
    private var _currentStationFlow: MutableSharedFlow<Station> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = 0
    )
    var currentStationFlow: SharedFlow<Station> = _currentStationFlow.asSharedFlow()

}
