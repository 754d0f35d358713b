/*
 * Turns the map manager's itinerary state stream into one NavigationStateUiState exposed to the
 * UI, and forwards navigation commands and analytics events. At construction, one coroutine
 * follows the current station for analytics labels while another resets the preview and maps each
 * itinerary state onto the UI state. SuccessItinerary or Recalculated fills the full step list,
 * and later InfoChanged updates pick the current and next direction steps out of that list, so a
 * route must arrive before progress updates show steps. Every update copies the latest UI value,
 * so fields a branch does not name keep their earlier values.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garviro.sdk.core.model.entities.Coordinate
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.toDistanceTextMeter
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.toDistanceTextMeterAccess
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.toNavigationDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.normalizeTime
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.NavigationMode
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.ItineraryPreviewState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for managing navigation steps.
 * It listens to changes in the WeMapManager's state and updates the UI accordingly.
 * It provides methods to handle navigation actions such as starting, stopping, and tracking navigation.
 * It also facilitates tracking analytics events related to navigation actions.
 * It uses a StateFlow to expose the navigation state and updates it based on the WeMapManager's state.
 * */

class NavigationViewModel @AssistedInject constructor(
    private var analyticsStatSender: AnalyticsStatSender,
    @Assisted private val weMapManager: WeMapManager?,
    @Assisted val navigationDetailsInput: NavigationDetailsInput,
    @ApplicationContext val context: Context,
    private val currentStationUseCase: GetCurrentStationUseCase,
) : ViewModel() {

    /**
     * Written only inside the init collector; each write is a copy of the current value, so for
     * example nextSteps survives a Loading or FailureItinerary state unchanged.
     */
    private val _previewNavDetailUi: MutableStateFlow<NavigationStateUiState> =
        MutableStateFlow(NavigationStateUiState.initialValue)
    val previewNavDetailUi: StateFlow<NavigationStateUiState> = _previewNavDetailUi.asStateFlow()

    /**
     * Holds Station.initialValue until the use case's flow first emits, so analytics sent before
     * then carry that initial station's name.
     */
    private var currentStation: Station = Station.initialValue


    init {
        viewModelScope.launch {
            // collectLatest means only the newest station is kept; the assignment never suspends,
            // so no emission is lost mid-update.
            currentStationUseCase.getCurrentStationFlow().collectLatest {
                currentStation = it
            }
        }

        // Main.immediate runs the block at once when already on the main thread; with a null
        // manager both the reset and the collection are skipped and the UI state stays at its
        // initial value.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            weMapManager?.resetPreview()
            weMapManager?.mapStateUi
                ?.onEach {
                    // Every state waits 200 ms in the producer, and the zero-capacity DROP_OLDEST
                    // buffer lets a slower collector skip to the newest state instead of queueing
                    // older ones.
                    delay(200)
                }
                ?.buffer(0, BufferOverflow.DROP_OLDEST)
                ?.collectLatest { effectiveState ->
                    when (effectiveState) {
                        ItineraryPreviewState.Finished -> {
                            // cancel() here targets the coroutine launched above, so no later
                            // itinerary states are handled; the assignment below still runs
                            // because it does not suspend.
                            cancel()
                            _previewNavDetailUi.value = _previewNavDetailUi.value.copy(
                                isLoading = false,
                                isError = false,
                                nextSteps = null,
                                navDetailUi = NavigationDetailUi.initialValue,
                                isFinished = true,
                            )
                        }

                        ItineraryPreviewState.Loading -> {
                            _previewNavDetailUi.value = _previewNavDetailUi.value.copy(
                                isLoading = true,
                                isError = false,
                            )
                        }

                        is ItineraryPreviewState.FailureItinerary -> {
                            _previewNavDetailUi.value = _previewNavDetailUi.value.copy(
                                isLoading = false,
                                isError = true,
                                navDetailUi = NavigationDetailUi.initialValue,
                            )
                        }

                        is ItineraryPreviewState.InfoChanged -> {

                            // Converts the step number into a list index as |number − 2|: number 5
                            // gives 3, number 2 gives 0, number 1 gives 1, and a missing next step
                            // gives 0.
                            val currentStep = effectiveState.info.nextStep?.number
                                ?.minus(2)
                                ?.absoluteValue
                                ?: 0
                            // Keeps any other fields of the existing current step and only swaps
                            // in the index and a distance text built from the prefix string, a
                            // space and the formatted remaining step distance.
                            val currentStepPreview =
                                (_previewNavDetailUi.value.navDetailUi.currentStep
                                    ?: CurrentStep.initialValue).copy(
                                    index = currentStep,
                                    distance = context.getString(R.string.distance_prefix) + " " + effectiveState.info.remainingStepDistance.toDistanceTextMeter()
                                )

                            // Only direction entries are indexed, so other step kinds in the list
                            // do not shift the positions the index points to.
                            val indexStepsNavigation =
                                _previewNavDetailUi.value.navDetailUi.steps.filterIsInstance<StepsUiDirections>()


                            // getOrNull yields null when the index is past the end, for example
                            // index 3 on a list of three directions, leaving both halves of the
                            // pair null.
                            val stepIndex = indexStepsNavigation.getOrNull(currentStepPreview.index)

                            val nextStep =
                                indexStepsNavigation.getOrNull(currentStepPreview.index + 1)

                            // The current step gets the live distance text in place of its own;
                            // the following step is passed through unchanged.
                            val newSteps = Pair(
                                stepIndex?.copy(distanceText = currentStepPreview.distance),
                                nextStep
                            )

                            // Replaces only duration, level, remaining distance, the accessibility
                            // distance text and the current step, keeping the step list built by
                            // the last itinerary state.
                            _previewNavDetailUi.value = _previewNavDetailUi.value.copy(
                                isLoading = false,
                                isError = false,
                                navDetailUi = _previewNavDetailUi.value.navDetailUi.copy(
                                    duration = effectiveState.info.remainingTime.normalizeTime(context),
                                    currentLevel = effectiveState.currentLevel,
                                    distance = effectiveState.info.remainingDistance.toDistanceTextMeter(),
                                    distanceAccess = effectiveState.info.remainingDistance.toDistanceTextMeterAccess(context = context),
                                    currentStep = currentStepPreview
                                ),
                                nextSteps = newSteps
                            )
                        }

                        is ItineraryPreviewState.SuccessItinerary -> {
                            // Builds the whole detail UI from the itinerary, the destination name
                            // and the current level, replacing any earlier current step; nextSteps
                            // is left as it was.
                            val destinationInfo = effectiveState.itinerary.toNavigationDetailUi(
                                navigationDetailsInput.name,
                                effectiveState.currentLevel,
                                context = context
                            )
                            _previewNavDetailUi.value = _previewNavDetailUi.value.copy(
                                isLoading = false,
                                isError = false,
                                navDetailUi = destinationInfo
                            )
                        }

                        is ItineraryPreviewState.Recalculated -> {
                            // Handled exactly like SuccessItinerary, so a recalculated route
                            // rebuilds the step list that later InfoChanged indices refer to.
                            val destinationInfo = effectiveState.itinerary.toNavigationDetailUi(
                                navigationDetailsInput.name,
                                effectiveState.currentLevel,
                                context = context
                            )
                            _previewNavDetailUi.value = _previewNavDetailUi.value.copy(
                                isLoading = false,
                                isError = false,
                                navDetailUi = destinationInfo
                            )
                        }
                    }
                }
        }
    }


    /**
     * Sends the end-navigation event with the POI name shown in the current UI state, while
     * trackingEndNavigation sends the same event with the input's name.
     */
    fun trackingDisplayNavigation() {
        analyticsStatSender.Events().sendClickEndNavigation(
            currentStation.name,
            _previewNavDetailUi.value.navDetailUi.poiName
        )
    }


    /**
     * Does nothing when no map manager was supplied.
     */
    fun setNavigationMode() {
        weMapManager?.setNavigationMode(NavigationMode.NAVIGATION)
    }

    fun trackingEndNavigation() {
        analyticsStatSender.Events()
            .sendClickEndNavigation(currentStation.name, navigationDetailsInput.name)
    }


    /**
     * No event is sent for a null poiName; missing manager or locations are reported as 0.0
     * coordinates.
     */
    fun trackingStopNavigation(poiName: String?) {
        poiName?.let {
            analyticsStatSender.Events().sendClickStopNavigation(
                poiName,
                currentStation.name,
                weMapManager?.currentLocationFrom?.latitude ?: 0.0,
                weMapManager?.currentLocationFrom?.longitude ?: 0.0,
                weMapManager?.currentLocationTo?.latitude ?: 0.0,
                weMapManager?.currentLocationTo?.longitude ?: 0.0,
            )
        }

    }

    /**
     * Start analytics run only inside the manager's callback, so they fire only if the manager
     * invokes it with the from and to coordinates.
     */
    fun navigateTo() {
        weMapManager?.startNavigation(navigationDetailsInput) { from, to ->
            trackingStartNavigation(
                currentStation.name,
                navigationDetailsInput.name,
                from,
                to
            )
        }
    }


    private fun trackingStartNavigation(
        stationName: String,
        poiName: String?,
        locationFrom: Coordinate,
        locationTo: Coordinate,
    ) {
        // All three events are skipped when poiName is null; displayNavigation is the only one
        // sent without the POI name.
        poiName?.let { poiNameNotNull ->
            analyticsStatSender.Events().sendClickStartNavigation(
                poiNameNotNull,
                stationName,
                locationFrom.latitude,
                locationFrom.longitude,
                locationTo.latitude,
                locationTo.longitude,
            )
            analyticsStatSender.Events().displayNavigation(
                stationName,
                locationFrom.latitude,
                locationFrom.longitude,
                locationTo.latitude,
                locationTo.longitude
            )
            analyticsStatSender.Events().startNavigation(
                stationName, poiNameNotNull, locationFrom.latitude,
                locationFrom.longitude,
                locationTo.latitude,
                locationTo.longitude
            )
        }

    }


    fun displayRouteDetailsAnalytics() {
        // Uses the station name held when called, which is the initial station's until the flow
        // emits.
        analyticsStatSender.Events().displayRouteDetailsAnalytics(currentStation.name)
    }


    fun clickStepsMapBtnAnalytics(isClickSteps: Boolean) {
        // Always reports navigation as launched, since this screen only exists during navigation
        // steps.
        analyticsStatSender.Events().clickStepsMapBtnAnalytics(
            isNavigationLaunched = true,
            isClickSteps = isClickSteps,
            poiName = navigationDetailsInput.name,
            stationName = currentStation.name
        )
    }

    fun clearNavigationMode() {
        // Resets the map manager to no navigation mode; a null manager makes this a no-op.
        weMapManager?.setNavigationMode(NavigationMode.NONE)
    }

    /**
     * The map manager and navigation input are given at creation time, while the other constructor
     * arguments come from injection.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            weMapManager: WeMapManager?,
            navigationDetailsInput: NavigationDetailsInput
        ): NavigationViewModel
    }

}
