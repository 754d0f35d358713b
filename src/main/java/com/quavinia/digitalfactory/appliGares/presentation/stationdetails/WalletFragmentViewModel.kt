/*
 * Holds a single state flow that the home screen reads: the current station, the connectivity
 * banner, the deep-link action and one-time navigation events. Two collectors started in init feed
 * the station and the banner, and each new station with a non-empty uic replays any queued
 * navigation request. Every navigation event carries a callback that clears itself from the state,
 * and the details event also resets the deep-link action. The remaining methods send analytics and
 * Salesforce events for the current station and reset the tracked-train counter in shared
 * preferences.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.onetimevent.OneTimeEvent
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.DeepLinkActions
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivStationWay
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.Screen
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost.routeToScreen
import com.quavinia.digitalfactory.commons.android.tools.ConnectionState
import com.quavinia.digitalfactory.commons.android.tools.getBoolean
import com.quavinia.digitalfactory.commons.android.tools.getString
import com.quavinia.digitalfactory.commons.android.tools.observeConnectivityAsFlowForever
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * State of the home screen (HomeActivity): the current station, the deep-link action to play, the
 * one-time requests to show the departures board or a train's details, and the connectivity
 * banner. A request made while no station is selected yet is kept pending and played once the
 * station is known.
 */
@HiltViewModel
class WalletFragmentViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val analyticsStatSender: AnalyticsStatSender,
    private val logSfEventUseCase: LogSfEventUseCase,
    getCurrentStationUseCase: GetCurrentStationUseCase,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Every change goes through update { copy }, so concurrent writers from the collectors and
     * callers do not lose each other's fields.
     */
    private val _mainViewState = MutableStateFlow(MainState.initialValue)
    val mainViewState: StateFlow<MainState> = _mainViewState.asStateFlow()

    /**
     * Only the latest request of each kind is kept; a second request made before a station is
     * known replaces the first.
     */
    private var pendingStationWay: PivStationWay? = null
    private var pendingPivDetails: PivDetailsState? = null

    /**
     * Only used for the Salesforce launch: a failure there is logged instead of reaching the
     * scope's default handling.
     */
    private val trackingSalesForceExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }

    init {
        viewModelScope.launch {
            // collectLatest cancels work for a previous station when a new one arrives.
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                _mainViewState.update { it.copy(currentStation = station) }
                // An empty uic counts as "no station yet", so pending requests wait for the next
                // emission.
                if (station.uic.isNotEmpty()) playPendingRequests()
            }
        }
        viewModelScope.launch {
            // Maps each connectivity change to the banner shown at the top of the screen.
            context.observeConnectivityAsFlowForever().collectLatest { connectionState ->
                _mainViewState.update { it.copy(connectivityStateUi = connectionState.toConnectivityStateUi()) }
            }
        }
    }

    private fun ConnectionState.toConnectivityStateUi() = when (this) {
        // Available puts the banner back to its initial value; Unavailable and Restored show it
        // with the offline or online colour and text.
        ConnectionState.Available -> ConnectivityStateUi.initialValue
        ConnectionState.Unavailable -> ConnectivityStateUi(
            shouldShow = true,
            connectivityColor = DISCONNECTED_BACKGROUND_COLOR,
            text = context.getString(R.string.api_indicator_offline)
        )
        ConnectionState.Restored -> ConnectivityStateUi(
            shouldShow = true,
            connectivityColor = CONNECTED_BACKGROUND_COLOR,
            text = context.getString(R.string.api_indicator_online)
        )
    }

    /**
     * The board request is played before the details request. Each is cleared before it is played,
     * so neither can fire twice.
     */
    private fun playPendingRequests() {
        pendingStationWay?.let { stationWay ->
            pendingStationWay = null
            goToPivStationWay(stationWay.isDeparture)
        }
        pendingPivDetails?.let { pivDetailsState ->
            pendingPivDetails = null
            goToPivDetails(pivDetailsState)
        }
    }

    fun setDeepLinkAction(deepLinkAction: DeepLinkActions) {
        _mainViewState.update { it.copy(deepLinkAction = deepLinkAction) }
    }

    fun setGoToPivStationWayPending(stationWay: PivStationWay) {
        pendingStationWay = stationWay
        // If a station is already known, the request plays at once; otherwise it waits for the
        // station collector.
        if (_mainViewState.value.currentStation.uic.isNotEmpty()) playPendingRequests()
    }

    fun setGoToPivDetailsPending(pivDetailsState: PivDetailsState) {
        pendingPivDetails = pivDetailsState
        if (_mainViewState.value.currentStation.uic.isNotEmpty()) playPendingRequests()
    }

    /**
     * Asks the screen once to go back to the departures board (or the arrivals one).
     */
    fun goToPivStationWay(isDeparture: Boolean) {
        // The payload is 1 for departures and 0 for arrivals. The callback handed to the event
        // puts goToTDA back to null.
        val event = OneTimeEvent(payload = if (isDeparture) 1.toByte() else 0.toByte()) {
            _mainViewState.update { it.copy(goToTDA = null) }
        }
        _mainViewState.update { it.copy(goToTDA = event) }
    }

    /**
     * Asks the screen once to open the details of a train, under the deep-link action the
     * navigation graph acts on.
     */
    fun goToPivDetails(pivDetailsState: PivDetailsState) {
        // Clearing this event also sets the deep-link action back to NONE, so the details link is
        // not acted on again.
        val event = OneTimeEvent(payload = pivDetailsState) {
            _mainViewState.update { it.copy(goToPivDetails = null, deepLinkAction = DeepLinkActions.NONE) }
        }
        // Both fields are set in one update, so a collector never sees the event without its
        // deep-link action.
        _mainViewState.update { it.copy(goToPivDetails = event, deepLinkAction = DeepLinkActions.SHOULD_OPEN_PIV_DETAILS) }
    }

    fun showInAppReview(type: InAppReviewType) {
        // Uses the station name as it is at the moment of the call.
        analyticsStatSender.Events().showInAppReview(_mainViewState.value.currentStation.name, type)
    }

    /**
     * The in-app review counts tracked trains from zero again once it has been shown.
     */
    fun resetNbTrackedTrain() {
        // apply() writes asynchronously; the in-memory value is zero right away.
        sharedPreferences.edit().putInt("NB_TRACKED_TRAIN", 0).apply()
    }

    fun sendTrackingNavigationClick(screen: Screen, destination: NavDestination?) {
        val station = _mainViewState.value.currentStation
        // startMenu is the route of the screen matching the current destination, or empty when the
        // destination is null or its route maps to no screen.
        analyticsStatSender.Events().sendClickBottomNavigation(
            stationName = station.name,
            startMenu = routeToScreen(destination?.route)?.route.orEmpty(),
            endMenu = screen.route,
            stationMapType = station.mapType,
        )
    }

    /**
     * Sends the "station consulted" event to Salesforce, only with the user's consent.
     */
    fun trackSfGareConsult() {
        // A missing preference reads as null and counts as no consent, just like false.
        if (sharedPreferences.getBoolean("IS_SALES_FORCE_CONSENT_TRACKING") != true) return
        // A missing device id or contact key is sent as an empty string.
        val deviceId = sharedPreferences.getString("DEVICE_ID") ?: ""
        val contactKey = sharedPreferences.getString("CONTACT_KEY") ?: ""
        // The uic is read before launching, so the event names the station current at the call,
        // even if it changes while the request runs.
        val uic = _mainViewState.value.currentStation.uic
        // Runs on the IO dispatcher; any exception is logged through the handler above and not
        // rethrown.
        viewModelScope.launch(trackingSalesForceExceptionHandler + Dispatchers.IO) {
            logSfEventUseCase(
                SalesForceEvent(
                    applicationID = "prod",
                    codeUIC = uic,
                    redirection = "",
                    eventName = "Gare_consultee",
                    deviceID = deviceId,
                    contactId = contactKey,
                    file = "",
                    card = "",
                    poi = ""
                ),
                "SALESFORCE_EVENT_DEFINITION_KEY_PLACEHOLDER"
            )
        }
    }
}
