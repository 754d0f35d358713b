/*
 * Drives the wallet view of the station's tracked train. A combine over the lifecycle state and
 * the current station restarts observation on resume or on a station change, and cancels the
 * refresh cycle on pause. Each observation reads the stored tracked train, copies it into
 * selectedTrain and starts the base class's details polling for it. The base tracked-train logic
 * then calls onWalletCountDownChanged, which fills the count-down and decides on an in-app review.
 * The remaining functions send analytics and SalesForce events tagged with the current station.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel

import android.content.SharedPreferences
import androidx.compose.ui.text.buildAnnotatedString
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.countDown.WalletCountDownState
import com.quavinia.digitalfactory.ares.commons.tools.date.getMinutesLeft
import com.quavinia.digitalfactory.commons.android.tools.getBoolean
import com.quavinia.digitalfactory.commons.android.tools.getInt
import com.quavinia.digitalfactory.commons.android.tools.getString
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

const val NB_MIN = 20
const val NB_TRAIN = 3

@HiltViewModel
class WalletDetailsModalViewModel @Inject constructor(
    getTrackedTrainUseCase: GetTrackedTrainUseCase,
    private val sharedPreferences: SharedPreferences,
    getPivDetailsUseCase: GetPivDetailsUseCase,
    saveTrackedTrainUseCase: SaveTrackedTrainUseCase,
    removeTrackedTrainUseCase: RemoveTrackedTrainUseCase,
    androidResources: AndroidResources,
    private val analyticsStatSender: AnalyticsStatSender,
    getCurrentStationUseCase: GetCurrentStationUseCase,
    private val logSfEventUseCase: LogSfEventUseCase,
) :
    AbstractPivDetailsViewModel(
        getPivDetailsUseCase = getPivDetailsUseCase,
        saveTrackedTrainUseCase = saveTrackedTrainUseCase,
        removeTrackedTrainUseCase = removeTrackedTrainUseCase,
        getTrackedTrainUseCase = getTrackedTrainUseCase,
        androidResources = androidResources,
        sharedPreferences = sharedPreferences,
        getCurrentStationUseCase = getCurrentStationUseCase,
    ) {

    /**
     * Last track passed to onStartNavigation; null until it is first called.
     */
    var navigationTrack: TrackPositionUi? = null

    /**
     * Starts as RESUMED, so observation begins as soon as the combine gets a station, before any
     * lifecycle callback.
     */
    private val lifecycleResumeState = MutableStateFlow(LifecycleResumeState.RESUMED)

    private val _selectedTrain = MutableStateFlow(PivDetailsState.initialValue)
    val selectedTrain: MutableStateFlow<PivDetailsState> = _selectedTrain

    /**
     * uic seen in the previous combine emission. It starts empty, so the first station compared
     * against it differs unless its uic is empty too.
     */
    private var currentUic: String = ""

    init {
        viewModelScope.launch {
            // Fires on each change of either flow. Example: RESUMED at station A, then station B,
            // resets the flags and count-down and observes B. PAUSED at B cancels the cycle
            // without a reset.
            lifecycleResumeState.combine(_currentStation) { lifecycleResumeState, currentStation ->
                val isSameStation = currentUic == currentStation.uic
                currentUic = currentStation.uic
                if (!isSameStation)
                    resetUiStateState()
                when (lifecycleResumeState) {
                    LifecycleResumeState.RESUMED -> observePivDetails(currentStation.uic)
                    LifecycleResumeState.PAUSED -> cancelAllOperations()
                }
            }.launchIn(this)
        }
    }

    fun sendWalletPageClickEvent() {
        analyticsStatSender.Events().sendWalletPageClickEvent(stationName = currentStation.value.name)
    }

    /**
     * A gone train clears the count-down. Otherwise the count-down uses the stored actual and
     * scheduled times, and the message and in-app review apply only to departures.
     */
    override fun onWalletCountDownChanged(trackedTrain: TrackedTrain, isTrainGone: Boolean) {
        _walletCountDown.update {
            if (isTrainGone) {
                WalletCountDownState.initialState
            } else {
                val shouldRequestInAppReview = shouldRequestInAppReview(trackedTrain.actualTime)
                WalletCountDownState(
                    localDateTime = trackedTrain.actualTime,
                    scheduledTime = trackedTrain.scheduledTime,
                    shouldShowMessage = trackedTrain.isDeparture,
                    shouldRequestInAppReview = trackedTrain.isDeparture && shouldRequestInAppReview,
                )
            }
        }
    }

    fun onLifecycleResumeEffect() {
        lifecycleResumeState.value = LifecycleResumeState.RESUMED
    }

    /**
     * Cancels right away; the combine in init also reacts to PAUSED when its collector runs.
     */
    fun onLifecyclePauseEffect() {
        lifecycleResumeState.value = LifecycleResumeState.PAUSED
        cancelAllOperations()
    }

    override suspend fun observePivDetails(stationUic: String) {
        // super goes first because it replaces refreshCycleSupervisorJob; the launch below must
        // read the new job, not the cancelled one.
        super.observePivDetails(stationUic)
        viewModelScope.launch(refreshCycleSupervisorJob.plus(Dispatchers.IO).plus(pivDetailsExceptionHandler)) {
            // Only the first stored value is taken. With no tracked train, the flags and
            // count-down are reset and no polling starts.
            getTrackedTrainUseCase.invoke(stationUic)
                .firstOrNull()?.let { trackedTrain ->
                    _selectedTrain.update {
                        // Station name, destination and title are blanked. The departure time is
                        // the scheduled time as ISO-8601 text, the same string passed to the
                        // fetch.
                        it.copy(
                            stationUic = stationUic,
                            stationName = "",
                            trainNumber = trackedTrain.trainNumber,
                            trainType = trackedTrain.trainType,
                            destination = "",
                            departureDateTime = trackedTrain.scheduledTime.toString(),
                            isDeparture = trackedTrain.isDeparture,
                            trainDetailsTitle = buildAnnotatedString { },
                        )
                    }
                    getDetailsPiv(
                        stationUic = stationUic,
                        isDeparture = trackedTrain.isDeparture,
                        trainRef = trackedTrain.trainNumber,
                        departureDateTime = trackedTrain.scheduledTime.toString()
                    )
                } ?: resetUiStateState()
        }
    }

    /**
     * Also clears the count-down, so every reset path in the base class hides the wallet timer
     * too.
     */
    override fun resetUiStateState() {
        super.resetUiStateState()
        _walletCountDown.update { WalletCountDownState.initialState }
    }

    /**
     * The copy keeps the fields down to seconds and drops nanoseconds before getMinutesLeft is
     * applied. Example: 3 tracked departures and 25 minutes give true; 2 departures or 15 minutes
     * give false. A missing count reads as 0.
     */
    private fun shouldRequestInAppReview(actualTime: LocalDateTime): Boolean {
        val currentTime = LocalDateTime.of(
            actualTime.year,
            actualTime.monthValue,
            actualTime.dayOfMonth,
            actualTime.hour,
            actualTime.minute,
            actualTime.second
        )
        val minutesLeft = currentTime.getMinutesLeft()
        val numberOfStarredTrains = sharedPreferences.getInt("NB_TRACKED_TRAIN")
        return (numberOfStarredTrains ?: 0) >= 3 && minutesLeft >= 20
    }

    fun clickPivDetailsOnWallet(transporterName: String, oldStation: String) = analyticsStatSender.Events().clickPivDetailsOnWallet(
        stationName = _currentStation.value.name,
        transporterName = transporterName,
        oldStation = oldStation
    )

    fun trackDisplayTrainDetail(isDeparture: Boolean, transporterName: String, oldStation: String) = analyticsStatSender.Events().trackDisplayTrainDetail(
        stationName = _currentStation.value.name,
        isDeparture = isDeparture,
        transporterName = transporterName,
        oldStation = oldStation
    )

    /**
     * trainType and destination go into the transporterName and oldStation fields; the position is
     * sent as latitude:longitude, for example 48.84:2.37.
     */
    fun clickOnNavigationSticky(trainType: String, destination: String, track: TrackPositionUi) = analyticsStatSender.Events().clickOnNavigationSticky(
        stationName = _currentStation.value.name,
        transporterName = trainType,
        oldStation = destination,
        departurePosition = "${track.latitude}:${track.longitude}"
    )

    fun clickActionWallet(folderName: String) {
        analyticsStatSender.Events().clickActionWallet(
            stationName = _currentStation.value.name,
            folderName = folderName
        )
    }

    fun clickCloseActionWallet(folderName: String) {
        analyticsStatSender.Events().clickCloseActionWallet(
            stationName = _currentStation.value.name,
            folderName = folderName
        )
    }

    fun openWalletDetails(title: String) = analyticsStatSender.Events().openWalletDetails(
        stationName = _currentStation.value.name,
        title
    )

    /**
     * Logs SalesForce failures at debug level, so a failed event is not propagated further.
     */
    private val trackingSalesForceExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.tag("trackingSalesForceExceptionHandler -> ").d(throwable)
    }

    fun trackSfFile(
        fileName: String,
    ) {
        // Unless the consent value is explicitly true, nothing further is read or sent.
        val isTrackingSalesForceConsent = this@WalletDetailsModalViewModel.sharedPreferences.getBoolean("IS_SALES_FORCE_CONSENT_TRACKING")
        if (isTrackingSalesForceConsent == null || !isTrackingSalesForceConsent) return

        // A missing device id or contact key is sent as an empty string.
        val deviceId = this@WalletDetailsModalViewModel.sharedPreferences.getString("DEVICE_ID") ?: ""
        val contactKey = this@WalletDetailsModalViewModel.sharedPreferences.getString("CONTACT_KEY") ?: ""
        viewModelScope.launch(trackingSalesForceExceptionHandler + Dispatchers.IO) {
            // codeUIC is read when the coroutine runs, so it is the station current at that
            // moment.
            logSfEventUseCase.invoke(
                SalesForceEvent(
                    applicationID = "prod",
                    codeUIC = this@WalletDetailsModalViewModel._currentStation.value.uic,
                    redirection = "",
                    eventName = "Clic_POI",
                    deviceID = deviceId,
                    contactId = contactKey,
                    file = fileName,
                    card = "",
                    poi = ""
                ),
                "SALES_FORCE_EVENT_KEY_PLACEHOLDER"
            )
        }
    }

    fun onStartNavigation(track: TrackPositionUi) {
        navigationTrack = track
    }

    enum class LifecycleResumeState {
        RESUMED, PAUSED
    }
}
