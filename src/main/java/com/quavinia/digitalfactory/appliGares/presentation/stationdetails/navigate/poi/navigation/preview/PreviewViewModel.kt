package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.toPreviewNavDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.NavigationMode
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.ItineraryPreviewState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing the state and logic of the Preview screen.
 *
 * This ViewModel observes itinerary states (loading, success, failure),
 * manages the current station context, handles elevator-only preferences,
 * and bridges state changes from [WeMapManager] to the UI via [PreviewStepUiState].
 *
 * It also provides functions to relaunch previews, send analytics events,
 * and control route preview modes.
 *
 * @param analyticsStatSender Used to report analytics events.
 * @param weMapManager Shared instance managing WeMap navigation data, may be null.
 * @param navigationDetailsInput Static input describing the POI navigation context.
 * @param context Application context used to build the preview UI.
 * @param currentStationUseCase Provides the current station information.
 */
class PreviewViewModel @AssistedInject constructor(
    private val analyticsStatSender: AnalyticsStatSender,
    @Assisted private val weMapManager: WeMapManager?,
    @Assisted
    internal val navigationDetailsInput: NavigationDetailsInput,
    @ApplicationContext
    internal val context: Context,
    private val currentStationUseCase: GetCurrentStationUseCase,
) : ViewModel() {

    // Internal mutable state flow for managing preview UI
    private val _previewNavDetailUi: MutableStateFlow<PreviewStepUiState> =
        MutableStateFlow(PreviewStepUiState.initialValue)

    // Exposed immutable StateFlow for UI to observe
    val previewNavDetailUi: StateFlow<PreviewStepUiState> = _previewNavDetailUi.asStateFlow()

    // Reference to the currently selected station
    internal var currentStation: Station = Station.initialValue

    // Indicates whether elevator-only mode is active
    private var isElevatorOnly: Boolean = false

    /**
     * Runs before the collectors below start, so the reset is done before mapStateUi is observed.
     */
    init {
        // Reset WeMap preview state at initialization
        weMapManager?.resetPreview()

        // Observe the current station state flow and update local reference
        viewModelScope.launch {
            // Until the first emission, currentStation is Station.initialValue, so earlier
            // analytics use that station's name.
            currentStationUseCase.getCurrentStationFlow().collectLatest { collectedCurrentStation ->
                currentStation = collectedCurrentStation
            }
        }

        // Observe the map state UI flow to update preview UI along itinerary states
        viewModelScope.launch {
            // With a null weMapManager, this coroutine ends at once and the UI stays at its
            // initial value.
            weMapManager?.mapStateUi?.collectLatest { itineraryPreviewState ->
                ensureActive()
                _previewNavDetailUi.value = when (itineraryPreviewState) {
                    // when we have loaded the itinerary
                    is ItineraryPreviewState.SuccessItinerary -> {
                        // Previous UI values feed the rebuild: isElevatorOnly comes from the last
                        // launchPreview, and defaultNumberOfLevels is the level count of the
                        // itinerary shown before. On the first success, that count comes from
                        // PreviewStepUiState.initialValue.
                        _previewNavDetailUi.value.copy(
                            isLoading = false,
                            isError = false,
                            navDetailUi = itineraryPreviewState.itinerary.toPreviewNavDetailUi(
                                poiName = navigationDetailsInput.name,
                                currentLevel = itineraryPreviewState.currentLevel,
                                isElevatorOnly = _previewNavDetailUi.value.navDetailUi.isElevatorOnly,
                                previousFloorListSize = _previewNavDetailUi.value.navDetailUi.levels.size,
                                context = context,
                            )
                        )
                    }

                    // when an error occurred when constructing the itinerary
                    is ItineraryPreviewState.FailureItinerary -> {
                        // Failure keeps the previous navDetailUi, so a route shown earlier stays
                        // in state next to the error flag.
                        _previewNavDetailUi.value.copy(
                            isLoading = false,
                            isError = true,
                        )
                    }

                    // when we initiate the construction of the itinerary
                    is ItineraryPreviewState.Loading -> {
                        // Loading also keeps the previous navDetailUi while the new itinerary is
                        // built.
                        _previewNavDetailUi.value.copy(
                            isLoading = true,
                            isError = false,
                        )
                    }

                    // any other state leaves the UI unchanged
                    else -> _previewNavDetailUi.value
                }
            }
        }
    }

    /**
     * Sets the WeMapManager to preview navigation mode.
     */
    fun setNavigationMode() {
        // Does nothing when weMapManager is null. The same applies to clearNavigationMode.
        weMapManager?.setNavigationMode(navigationMode = NavigationMode.PREVIEW)
    }

    /**
     * Clears the preview navigation mode.
     */
    fun clearNavigationMode() {
        weMapManager?.setNavigationMode(navigationMode = NavigationMode.NONE)
    }

    /**
     * Sends analytics event when route details are displayed in preview.
     */
    fun displayRouteDetailsAnalytics() {
        analyticsStatSender.Events().displayRouteDetailsAnalytics(
            stationName = currentStation.name,
        )
    }

    /**
     * Launches a new itinerary preview.
     *
     * @param isElevatorOnly Whether the preview is restricted to elevators.
     */
    fun launchPreview(isElevatorOnly: Boolean) {
        // The qualifier is needed because the parameter shadows the property. The stored value is
        // what retryPreview reuses.
        this@PreviewViewModel.isElevatorOnly = isElevatorOnly
        // The elevator-only flag is written into navDetailUi as well as the field, because the
        // success branch reads it back from the current UI state when rebuilding the itinerary.
        _previewNavDetailUi.update {
            it.copy(
                isLoading = true,
                isError = false,
                navDetailUi = it.navDetailUi.copy(
                    isElevatorOnly = isElevatorOnly,
                ),
            )
        }

        viewModelScope.launch {
            weMapManager?.constructPreviewItinerary(
                navigationDetailsInput = navigationDetailsInput,
                isElevatorOnly = isElevatorOnly,
            ) { latitude: Double, longitude: Double ->
                if (!navigationDetailsInput.idPoi.isNullOrEmpty()) {
                    analyticsStatSender.Events().startPreviewFromPoi(
                        stationName = currentStation.name,
                        poiName = navigationDetailsInput.name,
                        latitudeTo = latitude,
                        longitudeTo = longitude,
                    )
                }
            }
        }
    }

    /**
     * Sends analytics for steps map button interaction.
     */
    fun clickStepsMapBtnAnalytics(isClickSteps: Boolean) {
        analyticsStatSender.Events().clickStepsMapBtnAnalytics(
            isNavigationLaunched = false,
            isClickSteps = isClickSteps,
            poiName = navigationDetailsInput.name,
            stationName = currentStation.name,
        )
    }

    /**
     * Relaunches the preview with the last elevator-only setting.
     */
    fun retryPreview() {
        // Before any launchPreview call, this retries with elevator-only off.
        launchPreview(isElevatorOnly)
    }

    /**
     * Sends analytics for toggling the elevator-only equipment filter.
     */
    fun clickToggleEquipment(isElevatorOnly: Boolean) {
        // Only sends analytics. A new preview needs a separate launchPreview call.
        analyticsStatSender.Events().clickToggleEquipment(
            stationName = currentStation.name,
            isElevatorOnly = isElevatorOnly,
        )
    }

    /**
     * The caller supplies weMapManager and navigationDetailsInput at creation. Dagger injects the
     * other constructor parameters.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            weMapManager: WeMapManager?,
            navigationDetailsInput: NavigationDetailsInput,
        ): PreviewViewModel
    }
}
