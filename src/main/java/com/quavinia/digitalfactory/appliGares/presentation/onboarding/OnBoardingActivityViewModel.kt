/*
 * Runs a single one-off WorkManager job that looks up the nearest station and maps its progress to
 * a NearestStationViewState flow for the onboarding UI. The request is built once per view model,
 * and the init block collects its WorkInfo as a Flow straight away. The job runs only after
 * searchNearStation enqueues it; until then, null WorkInfo values are dropped. Success fills the
 * state from the job's output data, and other states reset it to loading or error. The remaining
 * methods forward analytics events or persist the chosen station through the use case.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation.NearestStationWorkManager
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OnBoardingActivityViewModel @Inject constructor(
    @ApplicationContext private val context: Context,

    private val analyticsStatSender: AnalyticsStatSender,
    private var currentStationRepository: GetCurrentStationUseCase,
) : ViewModel() {
    /**
     * The request id is fixed here, so the observer below follows only this specific request.
     */
    private val work = OneTimeWorkRequest.Builder(NearestStationWorkManager::class.java).build()
    private val workInfo = WorkManager.getInstance(context).getWorkInfoByIdLiveData(work.id).asFlow()
    private val _nearestStationState = MutableStateFlow(NearestStationViewState())

    init {
        viewModelScope.launch {
            workInfo.filterNotNull().collect { workInfo ->
                when (workInfo.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        // Missing output keys fall back to empty strings instead of null.
                        val stationName = workInfo.outputData.getString("STATION_NAME") ?: ""
                        val stationUic = workInfo.outputData.getString("STATION_UIC") ?: ""
                        val mapType = workInfo.outputData.getString("STATION_MAP_TYPE") ?: ""

                        _nearestStationState.update {
                            it.copy(
                                isLoading = false,
                                isError = stationName.isEmpty(),
                                stationName = stationName,
                                stationUic = stationUic,
                                stationMapType = mapType,
                            )
                        }
                        // The nearest-station popup event is sent only when a name was found.
                        if (stationName.isNotEmpty()) displayPopUpNearestStation()
                    }
                    WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                        // Replacing the whole state clears any earlier name and UIC while the job
                        // is queued or running.
                        _nearestStationState.value = NearestStationViewState(isLoading = true)
                    }
                    WorkInfo.State.CANCELLED, WorkInfo.State.BLOCKED, WorkInfo.State.FAILED -> {
                        // Each terminal failure state produces a fresh state with only the error
                        // flag set.
                        _nearestStationState.value = NearestStationViewState(isError = true)
                    }
                }
            }
        }
    }

    /**
     * Exposes the mutable flow under the read-only StateFlow type.
     */
    fun getState(): StateFlow<NearestStationViewState> {
        return _nearestStationState
    }
    fun displayOnBoarding() {
        analyticsStatSender.Events().displayOnBoarding()
    }

    fun clickSelectStationOnBoarding() {
        analyticsStatSender.Events().clickSelectStationOnBoarding()
    }

    fun showPopUpLocationOnBoarding() {
        analyticsStatSender.Events().showPopUpLocationOnBoarding()
    }

    fun clickAllowLocationOnBoarding() {
        analyticsStatSender.Events().clickAllowLocationOnBoarding()
    }

    fun clickNotAllowLocationOnBoarding() {
        analyticsStatSender.Events().clickNotAllowLocationOnBoarding()
    }

    private fun displayPopUpNearestStation() {
        analyticsStatSender.Events().displayPopUpNearestStation()
    }

    fun selectStationOnPopUpNearestStation() {
        analyticsStatSender.Events().selectStationOnPopUpNearestStation()
    }

    fun clickChangeStationOnPopUpNearestStation() {
        analyticsStatSender.Events().clickChangeStationOnPopUpNearestStation()
    }

    /**
     * The init collector is already subscribed, so results flow into the state once this request
     * is enqueued.
     */
    fun searchNearStation() {
        WorkManager.getInstance(context).enqueue(work)
    }

    /**
     * The activity calls this before it marks onboarding as seen and opens Home.
     */
    fun onStationSelected(uic: String) {
        currentStationRepository.saveCurrentStation(uic)
    }

}
