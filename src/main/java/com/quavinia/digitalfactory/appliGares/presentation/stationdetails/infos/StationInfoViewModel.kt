/*
 * Keeps the station info screen state in step with the current station: each emitted station
 * restarts the info fetch for its code and logs a page view, and fetch results are folded into one
 * state flow that the screen observes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class StationInfoViewModel @Inject constructor(
    private val getStationInfoUseCase: GetStationInfoUseCase,
    internal val stationInfoAnalytics: StationInfoAnalytics,
    getCurrentStationUseCase: GetCurrentStationUseCase,
) : ViewModel() {
    internal val _stationInfoState = MutableStateFlow(StationInfoViewState.initialValue)
    val stationInfoState: StateFlow<StationInfoViewState> = _stationInfoState
    /**
     * Holds the running fetch so that a newer station can cancel it before starting another.
     */
    private var stationInfoJob: Job? = null

    init {
        // collectLatest drops unfinished handling of an older station; getStationInfo only
        // launches and returns, so the page view is logged as each fetch starts.
        viewModelScope.launch(Dispatchers.IO) {
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                getStationInfo(station.uic)
                stationInfoAnalytics.trackStationInfoPage(station.name)
            }
        }
    }

    internal fun getStationInfo(uic: String) {
        // Cancelling first stops results for an earlier station from overwriting the state of the
        // newer one.
        stationInfoJob?.cancel()
        stationInfoJob = viewModelScope.launch {
            getStationInfoUseCase.invoke(uic).collect {
                when (it) {
                    is GCResult.Loading -> {
                        // Loading resets to the initial state, so the previous list is cleared
                        // while the fetch runs.
                        _stationInfoState.value = StationInfoViewState.initialValue.copy(isLoading = true)
                    }
                    is GCResult.Success -> {
                        // Success and NetworkRestored both replace the list with loading off,
                        // since they copy from the initial value.
                        _stationInfoState.value =
                            StationInfoViewState.initialValue.copy(list = it.data.map { stationInfo -> stationInfo.toUi() })
                    }
                    is GCResult.NetworkRestored -> {
                        _stationInfoState.value =
                            StationInfoViewState.initialValue.copy(list = it.data.map { stationInfo -> stationInfo.toUi() })
                    }
                    is GCResult.Error -> {
                        // Errors keep the current list and only clear the loading flag.
                        _stationInfoState.value = _stationInfoState.value.copy(isLoading = false)
                    }
                    is GCResult.ErrorNetwork -> {
                        _stationInfoState.value = _stationInfoState.value.copy(isLoading = false)
                    }
                }
            }
        }
    }
}
