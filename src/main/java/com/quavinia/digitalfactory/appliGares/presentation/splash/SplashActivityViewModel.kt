/*
 * Drives the splash screen. On construction it writes two preference flags and records the first
 * non-null current station UIC. getRemoteData fetches the app version check and the station list
 * at the same time, and each fetch has a three-second timeout. The version outcome reaches the
 * screen through appVersionState, which moves from Loading to Success or Error.
 * setUpVendorListeners must be called first to supply the callback that Didomi consent events
 * later trigger.
 */
package com.quavinia.digitalfactory.appliGares.presentation.splash

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.refresh.isTrainRefreshArrowIndication
import com.quavinia.digitalfactory.appliGares.presentation.splash.appversion.AppVersionViewState
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.updateBoolean
import com.quavinia.digitalfactory.domain.appversion.GetAppVersionUseCase
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout

class SplashActivityViewModel @Inject constructor(
    private val getAllStationUseCase: GetAllStationUseCase,
    private val getAppVersionUseCase: GetAppVersionUseCase,
    private var analyticsStatSender: AnalyticsStatSender,
    var sharedPreferences: SharedPreferences,
    getCurrentStationFlow: GetCurrentStationUseCase,
) : ViewModel() {

    companion object {
        /**
         * timeout throws if no new value arrives within this gap, and the catch that follows
         * handles it, so each fetch waits at most three seconds for its next value.
         */
        private val API_TIMEOUT = 3.seconds
    }

    /**
     * Held from setUpVendorListeners until onCleared, which drops it so the view model stops
     * keeping the caller's lambda.
     */
    private var onDidomiSaveClick: (() -> Unit)? = null

    /**
     * Set to true once the station flow gives a non-Loading result or fails.
     */
    private val _isApiStationDone = MutableStateFlow(false)

    /**
     * Each consent action, from the notice or the preferences screen, first runs the SDK's default
     * handling through super and then reports completion.
     */
    private val didomiEventListener =
        object : EventListener() {
            override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) =
                super.preferencesClickSaveChoices(event).also { onDidomiChoiceMade() }

            override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) =
                super.preferencesClickAgreeToAll(event).also { onDidomiChoiceMade() }

            override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) =
                super.preferencesClickDisagreeToAll(event).also { onDidomiChoiceMade() }

            override fun noticeClickAgree(event: NoticeClickAgreeEvent) =
                super.noticeClickAgree(event).also { onDidomiChoiceMade() }

            override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) =
                super.noticeClickDisagree(event).also { onDidomiChoiceMade() }
        }

    /**
     * Keeps its initial value until the init coroutine receives a station, so an early read of
     * stationUic does not reflect any station.
     */
    private var vmStationUic: String = ""
    val stationUic: String
        get() = vmStationUic

    private val _appVersionState: MutableStateFlow<UiState<AppVersionViewState>> = MutableStateFlow(
        UiState.Loading
    )
    val appVersionState: StateFlow<UiState<AppVersionViewState>> get() = _appVersionState

    init {

        // Refreshes the stored refresh-arrow flag from isTrainRefreshArrowIndication each time the
        // view model is created.
        sharedPreferences.edit {
            updateBoolean("IS_REFRESH_ARROW_SHARED_PREF_KEY", isTrainRefreshArrowIndication())
        }

        sharedPreferences.edit {
            updateBoolean("IS_DIALOG_POPUP_OPENED", false)
        }
        viewModelScope.launch {
            // Suspends until the flow yields a non-null station, then takes only that first value,
            // so later station changes never update stationUic.
            getCurrentStationFlow.getCurrentStationFlow().filterNotNull().first().run {
                vmStationUic = uic
            }
        }
    }

    /**
     * Checks the app version and loads the stations in parallel on the IO dispatcher.
     */
    fun getRemoteData() {
        // Each fetch runs in its own child coroutine, and a timeout inside one is caught within
        // its own flow without cancelling the other.
        viewModelScope.launch(Dispatchers.IO) {
            launch { checkAppVersion() }
            launch { getStationsData() }
        }
    }

    private suspend fun getStationsData() {
        getAllStationUseCase()
            .timeout(API_TIMEOUT)
            .filter { result -> result !is GCResult.Loading }
            .catch { _isApiStationDone.value = true }
            .collectLatest { result ->
                _isApiStationDone.value = true
            }
    }

    fun trackScreen() {
        analyticsStatSender.Events().sendSplashPageDisplay()
    }

    private suspend fun checkAppVersion() {
        getAppVersionUseCase()
            .timeout(API_TIMEOUT)
            .filter { result -> result !is GCResult.Loading }
            .catch {
                // A failure or timeout keeps an earlier Success, so a late error after a good
                // answer does not switch the screen to Error.
                _appVersionState.value = if (_appVersionState.value is UiState.Success)
                    _appVersionState.value
                else
                    UiState.Error()
            }
            .map { result ->
                return@map if (result is GCResult.Success) {
                    // For example, prodVersion 5200100 gives showPopUp true. With shouldForce
                    // false and minSupportedVersion 5200000, shouldForceUpdate is false, while a
                    // minSupportedVersion of 5200100 forces the update.
                    val showInAppUpdatePopup = shouldShowPopUp(result.data.prodVersion)
                    // 5200098 is the current app version code
                    val shouldForceUpdate = (result.data.shouldForce
                            || 5200098 < result.data.minSupportedVersion)
                    UiState.Success(
                        AppVersionViewState(
                            showPopUp = showInAppUpdatePopup,
                            shouldForce = shouldForceUpdate
                        )
                    )
                } else {
                    // Any result that is neither Loading nor Success follows the same rule as the
                    // catch block.
                    if (_appVersionState.value is UiState.Success)
                        _appVersionState.value
                    else
                        UiState.Error()
                }
            }
            .collectLatest { result -> _appVersionState.value = result }

    }

    /**
     * The comparison is strict, so a prodVersion equal to 5200098 shows no popup.
     */
    @VisibleForTesting
    fun shouldShowPopUp(version: Int) = version > 5200098

    override fun onCleared() {
        // Unregisters the listener in case no choice arrived, so the Didomi singleton stops
        // referencing this view model.
        Didomi.getInstance().removeEventListener(didomiEventListener)
        onDidomiSaveClick = null
        super.onCleared()
    }

    private fun onDidomiChoiceMade() {
        // The listener is detached first, so further consent events from it cannot run the
        // callback again.
        Didomi.getInstance().removeEventListener(didomiEventListener)
        onDidomiSaveClick?.invoke()
    }

    fun setUpVendorListeners(onDidomiSaveClick: () -> Unit) {
        // The callback is stored before the SDK hooks are registered, so onError or onReady can
        // use it even if they fire at once.
        this.onDidomiSaveClick = onDidomiSaveClick
        // An SDK failure counts as a finished choice, so the splash does not stay blocked waiting
        // for consent.
        Didomi.getInstance().onError {
            onDidomiChoiceMade()
        }
        Didomi.getInstance().onReady {
            if (Didomi.getInstance().hasAnyStatus) { // if user made a choice
                onDidomiChoiceMade()
            } else {
                Didomi.getInstance().addEventListener(didomiEventListener) // wait for the user's choice
            }
        }
    }
}
