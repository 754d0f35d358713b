/*
 * Holds the current station for the cultural agenda details screen and reports user actions on an
 * agenda event to analytics. The init block collects the station flow from the use case into a
 * state flow that starts at Station.initialValue. Each event method reads that station's name and
 * passes it, with the event title, to analyticsStatSender.Events(). Until the flow first emits,
 * events carry the initial station's name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.details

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
class CulturalAgendaViewModel @Inject constructor(private val getCurrentStationUseCase: GetCurrentStationUseCase, private val analyticsStatSender: AnalyticsStatSender) : ViewModel() {

    private val _currentStation = MutableStateFlow(Station.initialValue)
    val currentStation: StateFlow<Station> = _currentStation.asStateFlow()

    init {
        // Keep the current station in sync with the use case's flow
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and each new emission cancels any
            // unfinished handling of the previous one.
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest {
                _currentStation.value = it
            }
        }
    }

    fun addAgendaEventToCalendar(title: String) {
        // The station name is read when the call is made, so it reflects the latest value that has
        // been collected.
        analyticsStatSender.Events().addAgendaEventToCalendar(_currentStation.value.name, title)
    }

    fun openUrlAgendaEvent(title: String, eventUrl: String) {
        analyticsStatSender.Events().openUrlAgendaEvent(_currentStation.value.name, title, eventUrl)
    }

    fun slideDownAgendaDetails(title: String) {
        analyticsStatSender.Events().slideDownAgendaDetails(_currentStation.value.name, title)
    }

    fun closeAgendaDetails(title: String) {
        analyticsStatSender.Events().closeAgendaDetails(_currentStation.value.name, title)
    }
}
