/*
 * Backs the station home screen by combining the current station, a one-off nearest-station
 * background job and preference flags into one PivHomeState for the UI. The init block mirrors the
 * current station from the use case into a StateFlow and sets the notification popup flag from
 * SharedPreferences. Job status reaches the state only after observeGeoLocalisedStationWork starts
 * collecting. The job itself runs only when findNearestStation enqueues it. The nearest-station
 * popup is offered by comparing the job's result with the current station. Most remaining methods
 * forward UI events to the analytics sender, many of them tagged with the current station name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.homescreen

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager
import com.quavinia.digitalfactory.commons.android.tools.getBoolean
import com.quavinia.digitalfactory.commons.android.tools.updateBoolean
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class PivHomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val analyticsStatSender: AnalyticsStatSender,
    private val sharedPreferences: SharedPreferences,
    private val getCurrentStationUseCase: GetCurrentStationUseCase


) : ViewModel() {
    /**
     * Built once per ViewModel, and workInfo below watches this request's id, so
     * findNearestStation must enqueue this same instance for status changes to reach the screen.
     */
    private var work = OneTimeWorkRequest.Builder(NearestStationWorkManager::class.java).build()
    /**
     * Turns WorkManager's LiveData for that id into a Flow, which can emit null before the request
     * is known, so the collector filters those out.
     */
    private val workInfo: Flow<WorkInfo?> = WorkManager.getInstance(context)
        .getWorkInfoByIdLiveData(work.id)
        .asFlow()

    /**
     * Each update copies the previous value, so fields a branch does not pass are kept as they
     * were.
     */
    private val _pivHomeState: MutableStateFlow<PivHomeState> = MutableStateFlow(PivHomeState.initialValue)
    val pivHomeState: StateFlow<PivHomeState>
        get() = _pivHomeState

    private val _currentStation : MutableStateFlow<Station> = MutableStateFlow(Station.initialValue)
    var currentStation : StateFlow<Station> = _currentStation.asStateFlow()

    init {
        // Runs before the station collection starts, so the popup flag is set right at
        // construction.
        showNotificationDialogIfNeeded()
        viewModelScope.launch {
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest {
                _currentStation.value = it

            }
        }
    }

    fun observeGeoLocalisedStationWork() {
        // Read once per call, so a later change to this key is not reflected in states emitted by
        // this collection. A missing key counts as false.
        val isOpened: Boolean = sharedPreferences.getBoolean("IS_DIALOG_POPUP_OPENED") ?: false
        viewModelScope.launch {
            workInfo
                .filterNotNull()
                .collectLatest {
                when (it.state) {
                    // An empty or missing station name sends the UI to the next screen. The popup
                    // is offered only when the found name differs from the current one: found "B"
                    // while current is "A" gives shouldShowPopUp true.
                    WorkInfo.State.SUCCEEDED -> {
                        val stationName = it.outputData.getString("STATION_NAME") ?: ""
                        val stationUic = it.outputData.getString("STATION_UIC") ?: ""
                        val stationMapType = it.outputData.getString("STATION_MAP_TYPE") ?: ""
                        _pivHomeState.value = _pivHomeState.value.copy(
                            NearestStationViewState(
                                goToNextScreen = stationName.isEmpty(),
                                stationName = stationName,
                                stationUic = stationUic,
                                stationMapType = stationMapType,
                                shouldShowPopUp = stationName != _currentStation.value.name,
                                isOpened = isOpened
                            )
                        )
                    }

                    // While the job is queued or running, the nearest-station state is replaced by
                    // a loading one, dropping any earlier station fields.
                    WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                        _pivHomeState.value = _pivHomeState.value.copy(
                            NearestStationViewState(
                                isLoading = true,
                                isOpened = isOpened
                            )
                        )
                    }

                    // Each of these states skips the popup and moves on to the next screen.
                    WorkInfo.State.CANCELLED, WorkInfo.State.BLOCKED, WorkInfo.State.FAILED -> {
                        _pivHomeState.value = _pivHomeState.value.copy(
                            NearestStationViewState(
                                goToNextScreen = true,
                                isOpened = isOpened
                            )
                        )
                    }
                }
            }
        }
    }

    fun showNotificationDialogIfNeeded() {
        // A missing key counts as not shown, so the notification popup appears until this key is
        // set to true through updateSharedState.
        val isShowed = sharedPreferences.getBoolean("IS_DIALOG_POPUP_SHOWED") ?: false
        val isOpened = sharedPreferences.getBoolean("IS_DIALOG_POPUP_OPENED") ?: false
        Log.d("collectLatest   ---> ", "isShowed $isShowed isOpened $isOpened")

        // Also resets the nearest-station state to a fresh one carrying only isOpened.
        _pivHomeState.value = _pivHomeState.value.copy(
            NearestStationViewState(isOpened = isOpened),
            showNotificationPopUp = !isShowed
        )
    }

    fun hideNotificationDialog() {
        _pivHomeState.value = _pivHomeState.value.copy(showNotificationPopUp = false)
    }

    fun findNearestStation() {
        // REPLACE cancels any pending or running job under the same unique name before enqueuing
        // this one, so repeated calls restart the search instead of stacking jobs.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "findNearestStation",
                ExistingWorkPolicy.REPLACE,
                work
            )
            .enqueue()
    }

    fun updateSharedState(key: String) {
        // Only ever sets the given key to true, and the edit is saved with apply.
        sharedPreferences.edit().apply {
            updateBoolean(key, true)
            apply()
        }
    }

    fun loadNearestStation(stationUic: String) {
        // Saves the chosen station through the use case. currentStation changes only when the use
        // case's flow emits the new value.
        getCurrentStationUseCase.saveCurrentStation(stationUic)
    }

    /**
     * Analytics function
     */
    fun displayLocalisationPopUpOnDepartsArrivalsPage() {
        analyticsStatSender.Events().displayLocalisationPopUpOnDepartsArrivalsPage()
    }

    fun clickOnRemainWithActualStationOnDepartsArrivalsPage(stationName: String) {
        analyticsStatSender.Events().clickOnRemainWithActualStationOnDepartsArrivalsPage(stationName)
    }

    fun clickSelectStationOnDepartsArrivalsPage(stationName: String) {
        analyticsStatSender.Events()
            .clickSelectNearestSuggestedStationOnDepartsArrivalsPage(stationName)
    }

    fun clickClosePopUpOnDepartsArrivalsPage() {
        analyticsStatSender.Events().clickClosePopUpOnDepartsArrivalsPage()
    }

    fun displayNotificationDialog() {
        // The notification events use the current station's name at call time, which is the
        // initial station's name until the use case first emits.
        analyticsStatSender.Events()
            .displayNotificationDialog(_currentStation.value.name)
    }

    fun clickAllowNotificationDialog() {
        analyticsStatSender.Events()
            .clickAllowNotificationDialog(_currentStation.value.name)
    }

    fun clickCloseNotificationDialog() {
        analyticsStatSender.Events()
            .clickCloseNotificationDialog(_currentStation.value.name)
    }

    fun swipeDownDetailModalTracking(
        transporterName: String,
        oldStation: String,
        isDeparture: Boolean
    ) {
        // Passes the current station name first, ahead of the caller's arguments.
        analyticsStatSender.Events()
            .swipeDownDetailModalTracking(
                _currentStation.value.name,
                transporterName,
                oldStation,
                isDeparture
            )
    }

    fun trackDisplayTrainDetail(
        isDeparture: Boolean,
        trainType: String,
        destination: String
    ) {
        analyticsStatSender.Events()
            .trackDisplayTrainDetail(_currentStation.value.name, isDeparture, trainType, destination)
    }

    fun trackArrivalsDeparturesEventSwipe(isDeparture: Boolean) {
        // The swipe event carries the current station name together with whether the departures
        // side is concerned.
        analyticsStatSender.Events()
            .sendArrivalsDeparturesEventSwipe(_currentStation.value.name, isDeparture)
    }

}
