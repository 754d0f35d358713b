/*
 * Resolves a station by its UIC code and hands the result to the UI as a one-shot event through
 * stationUi. getStationLocalData first reads the local station flow once and only falls back to
 * the full station list when that yields null. Every outcome ends in sendStationRetrieved or a
 * null send, and only a found station is saved as current.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash.dynamiclink

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi
import com.quavinia.digitalfactory.appliGares.presentation.stationList.toStationUi
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getLocalStationByUic.GetLocalStationByUicUseCase
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch

class DynamicLinkViewModel @Inject constructor(
    private val getLocalStationByUicUseCase: GetLocalStationByUicUseCase,
    private val getAllStationUseCase: GetAllStationUseCase,
    private val sharedPreferences: SharedPreferences,
    private val getCurrentStationUseCase: GetCurrentStationUseCase,
) : ViewModel() {

    /**
     * Created with default capacity, so trySend delivers only when a collector of stationUi is
     * already waiting; otherwise the value is dropped.
     */
    private val _stationUi: Channel<StationUi?> = Channel()
    val stationUi: Flow<StationUi?> = _stationUi.receiveAsFlow()

    fun getStationLocalData(uic: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val cachedStation =
                getLocalStationByUicUseCase.getStationFlow(uic).firstOrNull()

            if (cachedStation != null) {
                sendStationRetrieved(cachedStation)
            } else {
                // Fall back to the full station list, giving up after 8 seconds
                getAllStationUseCase().timeout(8.seconds).catch {
                    // Reached when the list emits nothing for 8 seconds or the flow throws, so the
                    // UI gets null instead of waiting forever.
                    _stationUi.trySend(null)
                }.collectLatest { value ->
                    when (value) {
                        is GCResult.Success -> {
                            // A successful list without this uic gives null, which is passed on
                            // without saving a current station.
                            val station = value.data.firstOrNull { it.uic == uic }
                            sendStationRetrieved(station)
                        }
                        is GCResult.Error, is GCResult.ErrorNetwork -> {
                            _stationUi.trySend(null)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun sendStationRetrieved(station: Station?) {
        station?.let {
            getCurrentStationUseCase.saveCurrentStation(it.uic)
        }
        _stationUi.trySend(station?.toStationUi())
    }
}
