/*
 * Keeps the station-details top bar state in step with the current station and sends analytics
 * events that name it. Each station emitted resets the state to that station with an info count of
 * 0, then starts a separate job that collects the station's info and stores its size. A new
 * station cancels the previous info job, and a uic check keeps late results for an earlier station
 * out of the state. Tracking methods read the name from the latest state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.commons.android.state.mapToData
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class TopBarViewModel @Inject constructor(
    getCurrentStationUseCase: GetCurrentStationUseCase,
    private val getStationInfoUseCase: GetStationInfoUseCase,
    private val sender: AnalyticsStatSender,
    private val topBarAnalytics: TopBarAnalytics,
) : ViewModel() {

    private val _topBarViewState: MutableStateFlow<TopBarViewState> =
        MutableStateFlow(TopBarViewState.initialValue)
    val topBarViewState: StateFlow<TopBarViewState> = _topBarViewState.asStateFlow()

    private var stationInfoJob: Job? = null

    init {
        // collectLatest cancels an unfinished block when a new station arrives, but getStationInfo
        // only launches and returns, so the older info job is stopped by getStationInfo instead.
        viewModelScope.launch(Dispatchers.IO) {
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest {
                // Copying from initialValue rather than the current state clears the previous
                // station's infoCount, so it reads 0 until the new info arrives.
                _topBarViewState.value = TopBarViewState.initialValue.copy(currentStation = it)
                getStationInfo(it.uic)
            }
        }
    }

    private fun getStationInfo(uic: String) {
        // Only one info collection runs at a time.
        stationInfoJob?.cancel()
        stationInfoJob = viewModelScope.launch {
            getStationInfoUseCase.invoke(uic).collect {
                _topBarViewState.update { state ->
                    if (state.currentStation.uic == uic) {
                        // A null mapToData result counts as 0.
                        state.copy(infoCount = it.mapToData()?.size ?: 0)
                    } else {
                        state
                    }
                }
            }
        }
    }

    fun clickOnWhatsAppBotTracking(isWhatsAppInstalled: Boolean) {
        sender.Events()
            .clickOnWhatsAppBotTracking(
                topBarViewState.value.currentStation.name,
                isWhatsAppInstalled
            )
    }

    fun trackClickInfoStation(isFromWallet: Boolean) {
        topBarAnalytics.trackClickInfoStation(
            _topBarViewState.value.currentStation.name,
            isFromWallet,
        )
    }

    fun trackClickBackInfoStationScreen() {
        topBarAnalytics.trackClickBackInfoStationScreen(
            _topBarViewState.value.currentStation.name
        )
    }

    fun trackingWalletClickStationsButton(isFromWallet: Boolean) {
        if (isFromWallet) {
            topBarAnalytics.trackingWalletClickStationsButton(
                _topBarViewState.value.currentStation.name
            )
        } else {
            topBarAnalytics.sendArrivalsDeparturesEventNavigation(
                _topBarViewState.value.currentStation.name
            )
        }
    }
}
