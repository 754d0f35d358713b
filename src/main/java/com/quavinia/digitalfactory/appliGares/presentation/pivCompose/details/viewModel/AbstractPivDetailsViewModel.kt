/*
 * Loads and keeps refreshing the details of one train at a station, and keeps the station's
 * tracked train in step with them. Subclasses call an observePivDetails overload, which swaps
 * refreshCycleSupervisorJob, and then launch getDetailsPiv under the new job. getDetailsPiv
 * collects the stored tracked train into _trackedTrainDb and polls getDetailsPivService, whose
 * results reach the internal and visible states through changeUiStatePivData. A combine started in
 * init watches the tracked train and the internal state. From them it derives trackedTrainStateUi,
 * reports count-down changes and deletes a tracked train once it has left. Saving and removing
 * tracked trains, plus a few SharedPreferences flags, are exposed to the screen.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.cancelOnCompletion
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.views.createNotificationTag
import com.quavinia.digitalfactory.appliGares.commons.tools.views.register
import com.quavinia.digitalfactory.appliGares.commons.tools.views.unregister
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.PivDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.toPivDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.refresh.getRefreshTime
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.countDown.WalletCountDownState
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.updateInt
import com.quavinia.digitalfactory.domain.piv.detailsPiv.GetPivDetailsUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.TrackedTrain
import com.quavinia.digitalfactory.domain.piv.trackedTrain.delete.RemoveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getTrackedTrain.GetTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.piv.trackedTrain.save.SaveTrackedTrainUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.time.LocalDateTime
import kotlin.coroutines.coroutineContext

const val NB_TRACKED_TRAIN = "NB_TRACKED_TRAIN"
const val SHOULD_DISPLAY_NOTIF_POPUP = "SHOULD_DISPLAY_NOTIF_POPUP"
const val PIN_TRAIN_CLICKED = "PIN_TRAIN_CLICKED"

abstract class AbstractPivDetailsViewModel(
    internal val getPivDetailsUseCase: GetPivDetailsUseCase,
    internal val saveTrackedTrainUseCase: SaveTrackedTrainUseCase,
    private val removeTrackedTrainUseCase: RemoveTrackedTrainUseCase,
    internal val getTrackedTrainUseCase: GetTrackedTrainUseCase,
    internal val androidResources: AndroidResources,
    private val sharedPreferences: SharedPreferences,
    private val getCurrentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {

    /**
     * Parent of every refresh cycle that subclasses launch. initPivDetails replaces it each time,
     * because cancelAllOperations leaves it cancelled and a cancelled parent would cancel new
     * children at once. Being a SupervisorJob, one failing child does not cancel its siblings.
     */
    protected var refreshCycleSupervisorJob: CompletableJob = SupervisorJob()

    /**
     * Subclasses add this to their refresh launches, so exceptions from the fetch loop are logged
     * with Timber instead of reaching the default handler.
     */
    internal val pivDetailsExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }
    private val genericExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
    }
    /**
     * Receives every mapped result, Loading and errors included, and feeds the combine in init.
     * The public state only gets the results that filterStatesToIgnore lets through.
     */
    private val _internalPivDetailsState = MutableStateFlow<UiState<PivDetailsUi>>(UiState.Loading)
    protected val _pivDetailsUiState = MutableStateFlow<UiState<PivDetailsUi>>(UiState.Loading)

    val pivDetailsUiState: StateFlow<UiState<PivDetailsUi>>
        get() = _pivDetailsUiState
    /**
     * Latest tracked train stored for the observed station, or null when none is stored; written
     * only by observeTrackedTrainDb.
     */
    internal val _trackedTrainDb = MutableStateFlow<TrackedTrain?>(null)

    /**
     * Train reference from the last four-argument observePivDetails call; the error path compares
     * the tracked train number against it.
     */
    private var trainRef: String = ""

    private val _trackedTrainStateUi = MutableStateFlow(TrackedTrainViewState.initialState)
    val trackedTrainStateUi: MutableStateFlow<TrackedTrainViewState>
        get() = _trackedTrainStateUi

    protected val _walletCountDown = MutableStateFlow(WalletCountDownState.initialState)
    val walletCountDown: StateFlow<WalletCountDownState>
        get() = _walletCountDown.asStateFlow()

    protected val _currentStation = MutableStateFlow(Station.initialValue)
    val currentStation: StateFlow<Station> = _currentStation.asStateFlow()

    /**
     * Station uic of the current observation; initPivDetails compares against it to detect a
     * station change.
     */
    var uic: String = ""

    init {
        // Keeps currentStation equal to the latest station emitted, for the whole life of the
        // ViewModel.
        viewModelScope.launch {
            getCurrentStationUseCase
                .getCurrentStationFlow()
                .collectLatest { station -> _currentStation.value = station }
        }

        // Runs on every change of either flow. Example: a Success whose train number matches the
        // tracked train's, for a train that has not left, gives isTrackedTrain true. A different
        // train number keeps isTrackedTrain false but still sets stationHasTrackedTrain true.
        combine(_trackedTrainDb, _internalPivDetailsState) { trackedTrain, pivDetailsResult ->
            if (pivDetailsResult is UiState.Success) {
                // No tracked train is stored, so there is nothing to highlight and the flags go
                // back to initialState.
                if (trackedTrain == null) {
                    resetUiStateState()
                    return@combine
                }
                // A Success without data is handled like an error and decided from the tracked
                // train's own time.
                if (pivDetailsResult.data == null) {
                    handleTrainDepartureInCaseError(trackedTrain, trainRef)
                    return@combine
                }
                val areEqual = trackedTrain.trainNumber == pivDetailsResult.data.pivUi.trainNumber
                val isTrainGone = isTrainGone(trackedTrain, pivDetailsResult.data)
                // Only the tracked train itself drives the count-down and the auto-removal;
                // another train shown on screen leaves the stored one alone.
                if (areEqual) {
                    onWalletCountDownChanged(trackedTrain, isTrainGone)
                    if (isTrainGone) {
                        removeTrainIsTracked(trackedTrain.uic)
                    }
                }
                // hasBottomStatus is true exactly when the traffic status text is non-empty.
                _trackedTrainStateUi.value = TrackedTrainViewState(
                    isTrackedTrain = areEqual && !isTrainGone,
                    stationHasTrackedTrain = true,
                    hasBottomStatus = pivDetailsResult.data.pivUi.trafficPivStatus.text.isNotEmpty()
                )
            } else if (pivDetailsResult is UiState.Error || pivDetailsResult == UiState.ErrorNetwork) {
                // Loading states reach neither branch and leave the flags unchanged; errors decide
                // departure from the stored time alone.
                handleTrainDepartureInCaseError(trackedTrain, trainRef)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Suspends for as long as the tracked-train flow emits, so callers run it in its own child
     * coroutine.
     */
    internal suspend fun observeTrackedTrainDb(stationUic: String) {
        getTrackedTrainUseCase(stationUic).cancellable().collectLatest {
            _trackedTrainDb.value = it
        }
    }

    /**
     * Only resets the refresh cycle; subclasses that need data override it and launch a fetch
     * afterwards.
     */
    open suspend fun observePivDetails(stationUic: String) {
        initPivDetails(stationUic)
    }

    open suspend fun observePivDetails(
        stationUic: String,
        isDeparture: Boolean,
        trainRef: String,
        departureDateTime: String
    ) {
        this.trainRef = trainRef
        initPivDetails(stationUic)
    }

    /**
     * Must finish before a new refresh is launched. cancelAndJoin waits until the old cycle's
     * children have stopped, and the fresh SupervisorJob is the one the next launch must use.
     */
    private suspend fun initPivDetails(uic: String) {
        // On a station change, the old station's details and flags are cleared so they do not show
        // while the new station loads.
        if (this.uic != uic) {
            resetStickyBarAndCountDown()
        }
        this.uic = uic
        refreshCycleSupervisorJob.cancelAndJoin()
        refreshCycleSupervisorJob = SupervisorJob()
    }

    /**
     * Decides from local data when no usable details arrived. Example: tracked train 1234 with
     * trainRef "1234" and an actualTime still ahead gives isTrackedTrain true and
     * stationHasTrackedTrain false. With trainRef "5678" it gives the reverse. A null tracked
     * train counts as gone and resets the flags.
     */
    private fun handleTrainDepartureInCaseError(trackedTrain: TrackedTrain?, trainRef: String) {
        val areEqual = trackedTrain?.trainNumber == trainRef
        val isTrainGone = checkLocallyIsTrainGone(trackedTrain)
        if (trackedTrain != null) onWalletCountDownChanged(trackedTrain, isTrainGone)
        if (!isTrainGone) {
            _trackedTrainStateUi.value = _trackedTrainStateUi.value.copy(
                isTrackedTrain = areEqual,
                stationHasTrackedTrain = !areEqual
            )
        } else {
            if (trackedTrain != null && areEqual) removeTrainIsTracked(trackedTrain.uic)
            resetUiStateState()
        }
    }

    /**
     * The train counts as gone when there is no tracked train, when the details are for another
     * train, or when they mark the train as left. Otherwise the result falls back to the local
     * time check.
     */
    private fun isTrainGone(mTrackedTrain: TrackedTrain?, pivDetailsResult: PivDetailsUi): Boolean {
        if (mTrackedTrain == null) return true
        if (mTrackedTrain.trainNumber == pivDetailsResult.pivUi.trainNumber && pivDetailsResult
                .pivUi.isLeft.not()
        ) {
            return checkLocallyIsTrainGone(mTrackedTrain)
        }
        return true
    }

    /**
     * Compares the stored actualTime with the device clock. A train due at 10:05 counts as gone
     * when it is 10:06 now, and not when it is 10:04.
     */
    private fun checkLocallyIsTrainGone(mTrackedTrain: TrackedTrain?): Boolean {
        if (mTrackedTrain == null) return true
        return mTrackedTrain.actualTime < LocalDateTime.now()
    }

    /**
     * Suspends until both children end, which for the polling loop means until the surrounding job
     * is cancelled. Callers launch it under refreshCycleSupervisorJob, so cancelAllOperations or
     * the next initPivDetails stops it.
     */
    protected suspend fun getDetailsPiv(
        stationUic: String,
        isDeparture: Boolean,
        trainRef: String,
        departureDateTime: String
    ) {
        val refreshTime = getRefreshTime()
        // withContext with the caller's own context keeps both launches children of the refresh
        // job.
        withContext(coroutineContext) {
            ensureActive()
            launch {
                observeTrackedTrainDb(stationUic)
            }
            launch {
                if (!isActive) return@launch
                ensureActive()
                // The first fetch happens immediately, before any wait.
                getDetailsPivService(stationUic, isDeparture, trainRef, departureDateTime)
                while (true) {
                    // Always between 1 and 60, since the second field runs from 0 to 59. Example:
                    // at 10:00:45 the value is 15. With a refresh time of 30 s the loop waits 15 s
                    // so polls line up on 10:01:00; with 10 s it waits the plain 10 s.
                    val remainingSecondFromNextMinuteAnchor = 60 - LocalDateTime.now().second
                    // Wait until the next full minute when it comes before the end of the refresh period
                    if (remainingSecondFromNextMinuteAnchor != 0 && refreshTime >= (remainingSecondFromNextMinuteAnchor * 1000L)) {
                        delay(remainingSecondFromNextMinuteAnchor * 1000L)
                    } else {
                        delay(refreshTime)
                    }
                    // Once the job is cancelled, the loop stops without sending another request.
                    if (!isActive) return@launch
                    ensureActive()
                    getDetailsPivService(stationUic, isDeparture, trainRef, departureDateTime)
                }
            }
        }
    }

    /**
     * Leaves the job cancelled; the next observePivDetails replaces it before launching anything.
     */
    open fun cancelAllOperations() {
        refreshCycleSupervisorJob.cancel()
    }

    private fun resetStickyBarAndCountDown() {
        _pivDetailsUiState.value = UiState.Loading
        resetUiStateState()
    }

    open fun resetUiStateState() {
        _trackedTrainStateUi.value = TrackedTrainViewState.initialState
    }

    /**
     * Returns true when a result should be published. Loading and errors only replace a Loading
     * screen, so once details are shown, a later failed refresh keeps them visible. Success and
     * any other state always pass.
     */
    private fun filterStatesToIgnore(gcResult: UiState<PivDetailsUi>): Boolean {
        val currentState = pivDetailsUiState.value
        return when (gcResult) {
            is UiState.Loading -> currentState is UiState.Loading
            is UiState.ErrorNetwork, is UiState.Error -> currentState is UiState.Loading
            else -> true
        }
    }

    internal suspend fun getDetailsPivService(
        stationUic: String,
        isDeparture: Boolean,
        trainRef: String,
        departureDateTime: String
    ) {
        // Returns only when the launched collection finishes; that launch's own job is handed to
        // cancelOnCompletion.
        withContext(coroutineContext) {
            launch {
                // A Success or NetworkRestored without data becomes ErrorNetwork, and an Error
                // without an exception gets a plain Throwable. Any other result re-emits the
                // currently visible state.
                getPivDetailsUseCase(stationUic, isDeparture, trainRef, departureDateTime)
                    .map { pivServiceResult ->
                        when (pivServiceResult) {
                            is GCResult.Loading -> UiState.Loading
                            is GCResult.Success -> {
                                (pivServiceResult as? GCResult.Success)?.data?.run {
                                    UiState.Success(
                                        toPivDetailsUi(
                                            androidResources,
                                            isDeparture
                                        )
                                    )
                                } ?: UiState.ErrorNetwork
                            }

                            is GCResult.NetworkRestored -> {
                                (pivServiceResult as? GCResult.NetworkRestored)?.data?.run {
                                    UiState.Success(
                                        toPivDetailsUi(
                                            androidResources,
                                            isDeparture
                                        )
                                    )
                                } ?: UiState.ErrorNetwork
                            }

                            is GCResult.ErrorNetwork ->
                                UiState.ErrorNetwork

                            is GCResult.Error ->
                                UiState.Error(pivServiceResult.exception ?: Throwable())

                            else -> _pivDetailsUiState.value
                        }
                    }.cancellable().cancelOnCompletion(this.coroutineContext.job) {
                        changeUiStatePivData(it)
                    }
            }
        }
    }

    /**
     * The internal state is always updated, so the tracked-train logic also sees errors that the
     * visible state ignores.
     */
    internal fun changeUiStatePivData(uiState: UiState<PivDetailsUi>) {
        _internalPivDetailsState.value = uiState
        if (filterStatesToIgnore(uiState)) {
            _pivDetailsUiState.value = uiState
        }
    }

    fun saveTrackedTrain(
        uic: String,
        trainNumber: String,
        trainType: String,
        isDeparture: Boolean,
        trainHallTitle: String = String(),
        hallNumber: String,
        isTrackActive: Boolean,
        voieNumber: String,
        delay: Int,
        trainStatus: String = String(),
        trainSubStatus: String = "",
        actualTime: LocalDateTime,
        scheduledTime: LocalDateTime,
    ) {
        // Runs on IO, and failures are only logged. Any train already tracked at this uic has its
        // notification tag unregistered before it is replaced, and then observation restarts for
        // the station.
        viewModelScope.launch(genericExceptionHandler + Dispatchers.IO) {
            // Only departures count toward NB_TRACKED_TRAIN, which the wallet uses when deciding
            // on an in-app review.
            if (isDeparture) saveNbTrackedTrain()
            val trainTracked =
                getTrackedTrainUseCase.invoke(uic).firstOrNull()
            trainTracked?.run {
                unregisterAzurePushNotif(trainTracked.trainNumber, trainTracked.uic)
            }
            val trackedTrain = TrackedTrain(
                uic,
                trainNumber,
                trainType,
                isDeparture,
                trainHallTitle,
                hallNumber,
                isTrackActive,
                voieNumber,
                delay,
                trainStatus,
                trainSubStatus,
                actualTime,
                scheduledTime
            )
            saveTrackedTrainUseCase.invoke(trackedTrain)
            // Calls the one-argument overload. In the base class it only swaps the refresh job,
            // while WalletDetailsModalViewModel also reloads the saved train and its details.
            observePivDetails(uic)
        }
    }

    /**
     * The uic is the key for both the lookup and the deletion. The stored train's notification tag
     * is unregistered before its row is removed, and nothing is unregistered when no train is
     * stored.
     */
    fun removeTrainIsTracked(stationUic: String) {
        viewModelScope.launch(genericExceptionHandler + Dispatchers.IO) {
            val trainTracked =
                getTrackedTrainUseCase.invoke(stationUic).firstOrNull()
            trainTracked?.run {
                unregisterAzurePushNotif(trainTracked.trainNumber, trainTracked.uic)
            }
            removeTrackedTrainUseCase.invoke(stationUic)
        }
    }

    /**
     * The tag is built from train number and uic, so unregisterAzurePushNotif must receive the
     * same pair for the tags to match.
     */
    fun registerAzurePushNotif(trainNumber: String, uic: String) {
        register(createNotificationTag(trainNumber, uic))
    }

    internal fun unregisterAzurePushNotif(trainNumber: String, uic: String) {
        unregister(createNotificationTag(trainNumber, uic))
    }

    fun ifUserConsentTrainNotification(): Boolean {
        // Defaults to true when the key was never written.
        return sharedPreferences.getBoolean("IS_TRAIN_NOTIFICATION_ENABLE", true)
    }

    fun updateNotificationDisplayedState() {
        val edit = sharedPreferences.edit()
        edit.putBoolean("SHOULD_DISPLAY_NOTIF_POPUP", true)
        edit.apply()
    }

    fun ifShouldDisplayNotificationPopup(): Boolean {
        // False until updateNotificationDisplayedState has run once.
        return sharedPreferences.getBoolean("SHOULD_DISPLAY_NOTIF_POPUP", false)
    }

    fun setFlagOnPinTrainBtn() {
        val edit = sharedPreferences.edit()
        edit.putBoolean("PIN_TRAIN_CLICKED", true)
        edit.apply()
    }

    fun getFlagFromPinTrain(): Boolean {
        // False until setFlagOnPinTrainBtn has run once.
        return sharedPreferences.getBoolean("PIN_TRAIN_CLICKED", false)
    }

    /**
     * Reads the count, adds one and writes it back. A key never written reads as 0, so the first
     * tracked departure stores 1.
     */
    internal fun saveNbTrackedTrain() {
        val nbTrackedTrain = sharedPreferences.getInt("NB_TRACKED_TRAIN", 0)
        val edit = sharedPreferences.edit()
        edit.updateInt("NB_TRACKED_TRAIN", nbTrackedTrain + 1)
        edit.apply()
    }

    /**
     * Hook that the tracked-train logic calls with the stored train and whether it has left; the
     * base class does nothing.
     */
    open fun onWalletCountDownChanged(trackedTrain: TrackedTrain, isTrainGone: Boolean) {}
}
