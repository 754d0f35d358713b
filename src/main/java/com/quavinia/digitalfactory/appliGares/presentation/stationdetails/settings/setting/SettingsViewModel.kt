/*
 * Holds the state of the station settings screen as StateFlows and sends its analytics events. At
 * construction it follows the current-station flow. For each station it stores the station and
 * sets a flag that shows partner navigation when getPartnerAvailability returns a value for the
 * station's uic. Section items load only when getSettingsSectionItems is called, which moves the
 * state from Loading to Success. The TrackerInterface overrides send events through
 * AnalyticsStatSender, and several of them take the station name from the stored current station.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.tracking.TrackerInterface
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAvailability.getPartnerAvailability
import com.quavinia.digitalfactory.domain.settings.GetSettingsSectionUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * View model of settings sections.
 *
 */

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val getSettingsSectionUseCase: GetSettingsSectionUseCase,
    private val analyticsStatSender: AnalyticsStatSender,
    private val getCurrentStationUseCase: GetCurrentStationUseCase,
) : ViewModel(), TrackerInterface {

    /**
     * Starts as Loading and is only ever set to Success here, so a failed load leaves whatever
     * value was there before.
     */
    private val _sectionItems: MutableStateFlow<UiState<List<SectionUi>>> =
        MutableStateFlow(UiState.Loading)

    /**
     * Holds Station.initialValue until the station flow first emits, so tracking calls made before
     * then send that value's name.
     */
    private val _currentStation = MutableStateFlow(Station.initialValue)
    val currentStation = _currentStation.asStateFlow()

    private val _showPartnerNavigation = MutableStateFlow(false)
    val showPartnerNavigation = _showPartnerNavigation.asStateFlow()

    /**
     * Only logs the exception; a coroutine launched with it stops on failure without changing any
     * state.
     */
    private val coroutinesExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("SettingsViewModel", exception.toString())
    }

    val sectionItems: StateFlow<UiState<List<SectionUi>>> get() = _sectionItems

    init {
        viewModelScope.launch {
            // collectLatest drops unfinished work for a station as soon as a newer station is
            // emitted.
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest {
                _currentStation.value = it

                // The flag is true only when availability is non-null for the uic, and false for a
                // null result.
                getPartnerAvailability(it.uic)?.let {
                    _showPartnerNavigation.value = true
                } ?: run {
                    _showPartnerNavigation.value = false
                }
            }
        }
    }

    /**
     * Load the list of setting sections to display.
     *
     */
    fun getSettingsSectionItems() {
        // Each call starts its own collection on the IO dispatcher, which can write to the
        // MutableStateFlow because its value setter is thread-safe.
        viewModelScope.launch(Dispatchers.IO + coroutinesExceptionHandler) {
            getSettingsSectionUseCase().map {
                UiState.Success(it.toSettingUiList())
            }.collectLatest {
                _sectionItems.value = it
            }
        }
    }

    /**
     * Send tracking event for setting screen dispaly.
     */
    override fun trackingSettingScreenDisplay() {
        // Takes the name from the stored station rather than from a parameter, unlike the click
        // events below.
        analyticsStatSender.Events().sendSettingsScreenDisplay(stationName = _currentStation.value.name)
    }

    /**
     * Send tracking event for setting screen global click.
     *
     * @param stationName The name of the surrounding station
     *
     */
    override fun trackingSettingScreenClick(stationName: String) {
        analyticsStatSender.Events()
            .sendSettingsSectionClick(stationName = stationName)
    }

    /**
     * Send tracking event for setting screen url click.
     *
     * @param stationName The name of the surrounding station
     * @param url The clicked url
     *
     */
    override fun trackingSettingScreenUrlClick(stationName: String, url: String) {
        analyticsStatSender.Events()
            .sendSettingsSectionUrlClick(stationName = stationName, url = url)
    }

    override fun trackingSettingsConsentsSection(stationName: String) {
        analyticsStatSender.Events()
            .sendSettingsConsentsSectionClick(stationName = stationName)
    }

    /**
     * The station name is read at call time, so it reflects the latest station the flow has
     * emitted.
     */
    override fun trackingSlideUpDownSettingBottomSheet(isSlideUp: Boolean) {
        analyticsStatSender.Events().slideUpDownSettingBottomSheet(
            stationName = currentStation.value.name,
            isSlideUp = isSlideUp,
        )
    }

    override fun trackingCloseSettingBottomSheet() {
        analyticsStatSender.Events().closeSettingBottomSheet(
            stationName = currentStation.value.name,
        )
    }

    /**
     * The item title is forwarded unchanged along with the current station name.
     */
    override fun trackingClickItemSettingBottomSheet(title: String) {
        analyticsStatSender.Events().clickItemSettingBottomSheet(
            stationName = currentStation.value.name,
            title = title
        )
    }

}
