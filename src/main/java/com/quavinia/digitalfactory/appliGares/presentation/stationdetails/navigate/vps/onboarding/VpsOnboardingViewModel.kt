/*
 * Keeps the latest current station from a flow and attaches its name to two VPS modal analytics
 * events. A coroutine started in init on viewModelScope updates currentStation until the ViewModel
 * is cleared. The event methods read that field whenever the UI calls them.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class VpsOnboardingViewModel @Inject constructor(
    private var analyticsStatSender: AnalyticsStatSender,
    private val currentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {

    /**
     * Holds Station.initialValue until the flow first emits, so events fired before then report
     * that value's name.
     */
    private var currentStation: Station = Station.initialValue

    init {
        viewModelScope.launch {
            currentStationUseCase.getCurrentStationFlow().collectLatest { _station ->
                 currentStation = _station
            }
        }
    }

    fun onModalVPSDisplayed(){
        analyticsStatSender.Events().onModalVPSDisplayed(currentStation.name)
    }

    fun onModalVPSNavBtnClicked(){
        analyticsStatSender.Events().onModalVPSNavBtnClicked(currentStation.name)
    }
}
