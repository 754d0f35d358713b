/*
 * Copies the current station from the use case's flow into a state flow for the UI, and sends
 * analytics events about the equipment details sheet. Collection starts in init inside
 * viewModelScope, so it ends when the view model is cleared. Each event reads the station name at
 * call time. Before the flow's first emission, that name comes from the initial value.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class EquipmentDetailsViewModel @Inject constructor(
    val analyticsStatSender: AnalyticsStatSender,
    private val getCurrentStationUseCase: GetCurrentStationUseCase,
) : ViewModel() {

    private val _currentStation: MutableStateFlow<Station> = MutableStateFlow(Station.initialValue)
    val currentStation: StateFlow<Station> = _currentStation.asStateFlow()

    init {
        // collectLatest only assigns the value, so each new station simply replaces the previous
        // one.
        viewModelScope.launch {
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                _currentStation.value = station
            }
        }
    }

    fun displayEquipmentDetails() {
        analyticsStatSender.Events().displayEquipmentDetails(_currentStation.value.name)
    }

    fun slideDownEquipmentDetails() {
        analyticsStatSender.Events().slideDownEquipmentDetails(_currentStation.value.name)
    }

    fun clickOnCloseEquipmentDetailsModalSheet() {
        analyticsStatSender.Events().clickOnCloseEquipmentDetailsModalSheet(_currentStation.value.name)
    }

    /**
     * isExpanded and cardTitle are passed on unchanged, after the station name.
     */
    fun clickOnExpandEquipmentDetails(isExpanded: Boolean, cardTitle: String) {
        analyticsStatSender.Events().clickOnExpandEquipmentDetails(_currentStation.value.name, isExpanded, cardTitle)
    }
}
