/*
 * Sends the end-of-navigation analytics event, pairing the destination name passed in by
 * EndNavigation with the name of the current station read once from GetCurrentStationUseCase.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

@HiltViewModel
class EndNavigationViewModel @Inject constructor(
    val analyticsStatSender: AnalyticsStatSender,
    val getCurrentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {
    fun onEndNavigationDisplayed(destinationName: String) {
        // The work runs in viewModelScope, so the caller returns at once and the coroutine is
        // cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            // first() suspends until the station flow emits once, then stops collecting; if the
            // flow completes without emitting, it throws NoSuchElementException and no event is
            // sent.
            val currentStationName = getCurrentStationUseCase.getCurrentStationFlow().first().name
            analyticsStatSender.Events().sendDisplayEndNavigation(
                stationName = currentStationName,
                poiName = destinationName
            )
        }
    }
}
