/*
 * ViewModel behind a station's wallet details screen. At construction it reads a device id and a
 * contact key from SharedPreferences. It then follows the current-station flow: each emitted
 * station replaces `_currentStation` and reloads that station's equipment. The equipment results
 * are converted to `UiState` values and published through `_stationEquipmentUi`. The `track*`
 * methods send Salesforce events only when the consent preference is true, on the IO dispatcher.
 * The remaining methods forward UI interactions to `AnalyticsStatSender`, tagged with the current
 * station's name.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationEquipmentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments.toStationEquipmentUi
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.commons.android.tools.getBoolean
import com.quavinia.digitalfactory.commons.android.tools.getString
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getStationEquipment.GetStationEquipmentUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class WalletDetailsViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val logSfEventUseCase: LogSfEventUseCase,
    private val getStationEquipmentUseCase: GetStationEquipmentUseCase,
    private val analyticsStatSender: AnalyticsStatSender,
    private val currentStationUseCase: GetCurrentStationUseCase,
) : ViewModel() {

    /**
     * Read once in `init` and never refreshed, so a preference changed later is not picked up by
     * this instance.
     */
    private var deviceId: String = ""
    private var contactKey: String = ""

    /**
     * Stays `Loading` until the first result for the first emitted station is mapped.
     */
    private val _stationEquipmentUi: MutableStateFlow<UiState<List<StationEquipmentUi>>> =
        MutableStateFlow(UiState.Loading)

    /**
     * Until the station flow first emits, every analytics and tracking call reads the name and uic
     * of `Station.initialValue`.
     */
    private val _currentStation = MutableStateFlow(Station.initialValue)
    private val currentStation: StateFlow<Station> = _currentStation.asStateFlow()

    init {
        // `orEmpty()` turns a missing preference into a non-null string, so the Salesforce events
        // never receive null ids.
        deviceId = sharedPreferences.getString("DEVICE_ID").orEmpty()
        contactKey = sharedPreferences.getString("CONTACT_KEY").orEmpty()
        viewModelScope.launch {
            // `collectLatest` cancels the equipment collection still running for the previous
            // station when a new one arrives, so results for an old uic cannot overwrite the new
            // station's state.
            currentStationUseCase.getCurrentStationFlow().collectLatest { station ->
                _currentStation.value = station
                // Must come after the assignment above, because `getStationEquipment` reads the
                // uic from `_currentStation` rather than taking it as a parameter.
                getStationEquipment()
            }
        }
    }

    // Maps the equipment results of the current station to UI states and publishes them
    suspend fun getStationEquipment() {
        // The uic is read once per call, so one call stays bound to that station even if
        // `_currentStation` changes while it collects. An `Error` with a null exception is given a
        // bare `Throwable`, so `UiState.Error` always carries one.
        getStationEquipmentUseCase(stationUic = _currentStation.value.uic)
            .map { result ->
                when (result) {
                    is GCResult.Loading -> UiState.Loading
                    is GCResult.Success -> UiState.Success(result.data.map { it.toStationEquipmentUi() })
                    is GCResult.NetworkRestored -> UiState.NetworkRestored(result.data.map { it.toStationEquipmentUi() })
                    is GCResult.ErrorNetwork -> UiState.ErrorNetwork
                    is GCResult.Error -> UiState.Error(result.exception ?: Throwable())
                }
            }
            .collectLatest { state ->
                _stationEquipmentUi.value = state
            }
    }

    /**
     * Lets the screen send events directly through the same sender instance this ViewModel uses.
     */
    fun getAnalyticsStatSender(): AnalyticsStatSender = analyticsStatSender

    fun getStationEquipmentUi(): StateFlow<UiState<List<StationEquipmentUi>>> =
        _stationEquipmentUi.asStateFlow()

    fun getCurrentStation(): StateFlow<Station> = currentStation
    fun trackSfRedirectionAnalytics(cardName: String) {
        val shouldTrack =
            sharedPreferences.getBoolean("IS_SALES_FORCE_CONSENT_TRACKING")

        // `getBoolean` is compared with `!= true`, so both a false and a null result count as no
        // consent and nothing is sent.
        if (shouldTrack != true) return

        // The handler catches a failure in the logging call and logs it with Timber instead of
        // letting it escape the coroutine; `Dispatchers.IO` keeps the call off the main thread.
        viewModelScope.launch(
            trackingSalesForceExceptionHandler + Dispatchers.IO
        ) {
            // Redirection event: the card name goes in `redirection`, and `file`, `card` and `poi`
            // are left empty.
            logSfEventUseCase.invoke(
                event = SalesForceEvent(
                    applicationID = "prod",
                    codeUIC = _currentStation.value.uic,
                    redirection = cardName,
                    eventName = "Clic_Redirection",
                    deviceID = deviceId,
                    contactId = contactKey,
                    file = "",
                    card = "",
                    poi = "",
                ),
                key = "YOUR_SF_EVENT_KEY",
            )
        }
    }

    /**
     * Sends a `Clic_POI` event that carries only the file name; `trackSFSubCategoryAnalytics`
     * sends the same event name with the card name filled in as well.
     */
    fun trackSfFile(fileName: String) {
        val shouldTrack =
            sharedPreferences.getBoolean("IS_SALES_FORCE_CONSENT_TRACKING")

        if (shouldTrack != true) return

        viewModelScope.launch(
            trackingSalesForceExceptionHandler + Dispatchers.IO
        ) {
            logSfEventUseCase.invoke(
                event = SalesForceEvent(
                    applicationID = "prod",
                    codeUIC = _currentStation.value.uic,
                    redirection = "",
                    eventName = "Clic_POI",
                    deviceID = deviceId,
                    contactId = contactKey,
                    file = fileName,
                    card = "",
                    poi = "",
                ),
                key = "YOUR_SF_EVENT_KEY",
            )
        }
    }

    /**
     * Argument order differs from the parameters: station name, then card name, then the close
     * flag.
     */
    fun clickCardEssentialWalletAnalytics(isCloseAction: Boolean, cardName: String) {
        analyticsStatSender.Events()
            .clickCardEssentialWallet(_currentStation.value.name, cardName, isCloseAction)
    }

    /**
     * Same consent check and dispatch as the other `track*` methods. The only difference from
     * `trackSfFile` is that `card` is filled.
     */
    fun trackSFSubCategoryAnalytics(fileName: String, cardName: String) {
        val shouldTrack =
            sharedPreferences.getBoolean("IS_SALES_FORCE_CONSENT_TRACKING")

        if (shouldTrack != true) return

        viewModelScope.launch(
            trackingSalesForceExceptionHandler + Dispatchers.IO
        ) {
            logSfEventUseCase.invoke(
                event = SalesForceEvent(
                    applicationID = "prod",
                    codeUIC = _currentStation.value.uic,
                    redirection = "",
                    eventName = "Clic_POI",
                    deviceID = deviceId,
                    contactId = contactKey,
                    file = fileName,
                    card = cardName,
                    poi = "",
                ),
                key = "YOUR_SF_EVENT_KEY",
            )
        }
    }

    /**
     * Declared after the `init` block, so it is initialized only after `init` has run. That causes
     * no problem because `init` never uses it, but `init` must not start tracking.
     */
    private val trackingSalesForceExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.tag("trackingSalesForce -> ").d(throwable)
    }

    /**
     * Like the other analytics methods here, this reads the station at call time, so it reports
     * whichever station is current when the user taps.
     */
    fun clickOnEquipmentCardAnalytics(cardTitle: String) {
        analyticsStatSender.Events().clickOnEquipmentCard(cardTitle, _currentStation.value.name)
    }

    fun closeWalletDetailsAnalytics(title: String) {
        analyticsStatSender.Events().closeWalletDetails(_currentStation.value.name, title)
    }

    fun openWalletDetailsAnalytics(title: String) {
        analyticsStatSender.Events().openWalletDetails(_currentStation.value.name, title)
    }

    fun clickCardPoiEssentialWalletAnalytics(poiName: String) {
        analyticsStatSender.Events().clickCardPoiEssentialWallet(_currentStation.value.name, poiName)
    }

    /**
     * This is the only analytics call here that also sends the station's uic along with its name.
     */
    fun clickOnCardServiceWalletAnalytics(cardName: String) {
        analyticsStatSender.Events().clickOnCardServiceWallet(
            _currentStation.value.name,
            cardName,
            _currentStation.value.uic
        )
    }

    fun sendClickOpenCustomTabsAnalytics(url: String) {
        analyticsStatSender.Events().sendClickOpenCustomTabs(_currentStation.value.name, url)
    }

    fun clickCardAddressWalletAnalytics() {
        analyticsStatSender.Events().clickCardAddressWallet(_currentStation.value.name)
    }

    fun clickCardOpeningTimeWalletAnalytics(isExpanded: Boolean) {
        analyticsStatSender.Events().clickCardOpeningTimeWallet(_currentStation.value.name, isExpanded)
    }

    fun clickOnStationSecurityRulesCardAnalytics() {
        analyticsStatSender.Events().clickOnStationSecurityRulesCard(_currentStation.value.name)
    }

    /**
     * Sends two events for one tap, the card click and then the agenda-details display, both with
     * the same station name and title.
     */
    fun clickAndShowCardAgendaAnalytics( title: String) {
        analyticsStatSender.Events().clickCardAgenda(_currentStation.value.name, title)
        analyticsStatSender.Events().showAgendaDetails(_currentStation.value.name, title)
    }

    fun trackClickCardEventsAnalytics(eventUrl: String, fileName: String) {
        analyticsStatSender.Events().trackClickCardEvents(_currentStation.value.name, eventUrl, fileName)
    }

    /**
     * Forwards the station name, the category and the card name, in that order.
     */
    fun clickCardSubCategoryWalletAnalytics(category: String, cardName: String) {
        analyticsStatSender.Events().clickCardSubCategoryWallet(_currentStation.value.name, category, cardName)
    }

    /**
     * Forwards the card and POI names after the station name.
     */
    fun clickCardPoiWalletAnalytics(cardName: String, poiName: String) {
        analyticsStatSender.Events().clickCardPoiWallet(_currentStation.value.name, cardName, poiName)
    }
}
