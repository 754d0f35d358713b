/*
 * Holds the notification settings screen state. At creation it reads three per-category switches
 * from SharedPreferences and exposes them as a StateFlow. Each change is written back to
 * preferences and then applied to the state. Changing the train switch also removes every push
 * registration, or adds one registration per tracked train. Changing the marketing or service
 * switch also sets an opt-in profile attribute through the Salesforce Marketing Cloud SDK. The
 * current station is mirrored from a use-case flow so that analytics events can include its name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.commons.tools.views.createNotificationTag
import com.quavinia.digitalfactory.appliGares.commons.tools.views.register
import com.quavinia.digitalfactory.appliGares.commons.tools.views.unregisterAll
import com.quavinia.digitalfactory.domain.piv.trackedTrain.getAllTrackedTrains.GetAllTrackedTrainsUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val analyticsStatSender: AnalyticsStatSender,
    private val sharedPreferences: SharedPreferences,
    private val getAllTrackedTrainsUseCase: GetAllTrackedTrainsUseCase,
    private val getCurrentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {
    /**
     * isNotificationEnable is never changed in this class, so it keeps the false value from
     * initialValue.
     */
    private val _notificationsState: MutableStateFlow<SettingViewState> =
        MutableStateFlow(SettingViewState.initialValue)

    val notificationsState: StateFlow<SettingViewState>
        get() = _notificationsState

    /**
     * Holds Station.initialValue until the use-case flow first emits; tracking calls made before
     * that report that value's name.
     */
    private val _currentStation =
        MutableStateFlow<Station>(Station.initialValue)
    val currentStation = _currentStation.asStateFlow()

    /**
     * Used only by registerALlTrackTrain's coroutine: a failure while fetching or registering
     * trains is logged at debug level and does not reach the thread's default uncaught-exception
     * handler.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                Log.d("Error Get All Track Train", exception.toString())
            }
        }

    init {
        // A missing key reads as true, so on first launch all three categories show as enabled,
        // even though initialValue sets them to false.
        val isTrainNotificationEnabled: Boolean =
            sharedPreferences.getBoolean(IS_TRAIN_NOTIFICATION_ENABLE, true)
        val isServiceNotificationEnabled: Boolean =
            sharedPreferences.getBoolean(IS_SERVICE_NOTIFICATION_ENABLE, true)
        val isMarketingNotificationEnabled: Boolean =
            sharedPreferences.getBoolean(IS_MARKETING_NOTIFICATION_ENABLE, true)

        _notificationsState.value = SettingViewState.initialValue.copy(
            isTrainNotificationEnable = isTrainNotificationEnabled,
            isServiceNotificationEnable = isServiceNotificationEnabled,
            isMarketingNotificationEnable = isMarketingNotificationEnabled
        )

        // Collection lasts as long as viewModelScope; collectLatest cancels any handling of an
        // older station still in progress when a newer one arrives.
        viewModelScope.launch {
            getCurrentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                _currentStation.value = station
            }
        }
    }

    /**
     * All three flags change in a single emission first. The per-category updaters then persist
     * and sync each value. Their own copies equal the current state, so StateFlow emits nothing
     * more.
     */
    fun updateAllState(isEnable: Boolean) {
        _notificationsState.value = _notificationsState.value.copy(
            isTrainNotificationEnable = isEnable,
            isMarketingNotificationEnable = isEnable,
            isServiceNotificationEnable = isEnable
        )

        updateTrainNotificationState(isEnable)
        updateMarketingNotificationState(isEnable)
        updateServiceNotificationState(isEnable)

    }

    /**
     * apply() writes to disk asynchronously, but the new value can be read from the same
     * preferences at once.
     */
    fun updateTrainNotificationState(isEnable: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(IS_TRAIN_NOTIFICATION_ENABLE, isEnable)
        editor.apply()

        _notificationsState.value =
            _notificationsState.value.copy(isTrainNotificationEnable = isEnable)

        // Switching off removes every registration through unregisterAll. Switching on registers a
        // tag for each train tracked right now.
        if (isEnable.not()) {
            unregisterAll()
        } else {
            registerALlTrackTrain()
        }
    }

    fun updateMarketingNotificationState(isEnable: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(IS_MARKETING_NOTIFICATION_ENABLE, isEnable)
        editor.apply()
        // requestSdk queues the callback until the SDK is ready, so the state below may update
        // before the attribute is set; the stored value is the text "true" or "false".
        SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileAttribute("Push_Optin_Marketing", isEnable.toString())
        }
        _notificationsState.value =
            _notificationsState.value.copy(isMarketingNotificationEnable = isEnable)
    }

    /**
     * Same sequence as the marketing switch, using the service key and the "Push_Optin_Serviciel"
     * attribute.
     */
    fun updateServiceNotificationState(isEnable: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(IS_SERVICE_NOTIFICATION_ENABLE, isEnable)
        editor.apply()
        SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileAttribute(
                "Push_Optin_Serviciel",
                isEnable.toString()
            )
        }

        _notificationsState.value =
            _notificationsState.value.copy(isServiceNotificationEnable = isEnable)
    }

    private fun registerALlTrackTrain() {
        // Runs on the IO dispatcher. If one registration throws, the loop ends and the remaining
        // trains are not registered.
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val allTracksTrain = getAllTrackedTrainsUseCase()
            for (trackTrain in allTracksTrain) {
                registerAzurePushNotif(trackTrain.trainNumber, trackTrain.uic)
            }
        }
    }

    /**
     * The registration tag is built from the train number together with the station UIC.
     */
    private fun registerAzurePushNotif(trainNumber: String, uic: String) {
        register(
            createNotificationTag(trainNumber, uic)
        )
    }

    /**
     * Each tracking method creates a fresh Events() and adds the name of the station currently
     * held in _currentStation.
     */
    fun trackingClickSwitchNotification(isEnable: Boolean, label: String) {
        analyticsStatSender.Events().clickOnSwitchNotification(
            isEnable,
            label,
            _currentStation.value.name
        )
    }

    fun trackingShowNotificationScreen() {
        analyticsStatSender.Events().showNotificationScreen(
            _currentStation.value.name
        )
    }

    fun trackingGoToNotificationSystem(isFromLinkSection: Boolean) {
        analyticsStatSender.Events().goToNotificationSystem(
            isFromLinkSection,
            _currentStation.value.name
        )
    }
}
