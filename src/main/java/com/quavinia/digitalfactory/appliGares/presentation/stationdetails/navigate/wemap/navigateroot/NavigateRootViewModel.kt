/*
 * Keeps the screen's current station in step with the current-station use case and reports map
 * page views to analytics. On creation it collects the station flow in viewModelScope and copies
 * each emission into a StateFlow that starts at Station.initialValue. sendMapPageDisplay reads
 * that copied value, so a call made before the first emission reports the initial station's name
 * and map type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.navigateroot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class NavigateRootViewModel @Inject constructor(
    private val getCurrentStationUseCase: GetCurrentStationUseCase,
    private val analyticsStatSender: AnalyticsStatSender,
) : ViewModel() {

    private val _currentStation: MutableStateFlow<Station> = MutableStateFlow(Station.initialValue)
    val currentStation: StateFlow<Station> = _currentStation.asStateFlow()

    init {
        viewModelScope.launch {
            // The collection runs until viewModelScope is cancelled when the ViewModel is cleared.
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                _currentStation.value = station
            }
        }
    }

    fun sendMapPageDisplay() {
        analyticsStatSender.Events().sendMapPageDisplay(
            _currentStation.value.name,
            _currentStation.value.mapType
        )
    }
}
