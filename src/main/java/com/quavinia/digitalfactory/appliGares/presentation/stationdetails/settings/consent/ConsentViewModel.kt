/*
 * Holds the opt-out flag for the consent screen and keeps it in line with two consent SDKs. On
 * creation it seeds the flag from the Piano consent mode of the first entry. It also registers a
 * Didomi listener whose five choice callbacks each run checkIfVendorActive, which can only clear
 * the flag. setModeOptOut sets the flag and pushes opt-out to Piano, Didomi and a Salesforce
 * Marketing Cloud profile attribute. The current station is collected in parallel so that the
 * three analytics methods can tag events with its name, and the listener is removed in onCleared.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.piano.android.consents.PianoConsents
import io.piano.android.consents.models.ConsentMode
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class ConsentViewModel @Inject constructor(
    private val analyticsStatSender: AnalyticsStatSender,
    private val getCurrentStationUseCase: GetCurrentStationUseCase
) : ViewModel() {
    private val _consentState = MutableStateFlow(ConsentState.initialValue)
    val consentState: StateFlow<ConsentState> = _consentState

    private val _currentStation = MutableStateFlow(Station.initialValue)
    val currentStation: StateFlow<Station> = _currentStation.asStateFlow()

    /**
     * Kept so onCleared can remove the same instance from the Didomi singleton; stays null if the
     * setup in init failed before registration.
     */
    private var didomiEventListener: EventListener? = null

    init {
        viewModelScope.launch {
            getCurrentStationUseCase.getCurrentStationFlow()
                .collectLatest {
                    _currentStation.value = it
                }
        }

        // If Piano has no consents, first() throws and runCatching swallows it, so the flag stays
        // false and no Didomi listener is registered.
        runCatching {
            val dialogState =
                PianoConsents.getInstance()
                    .consents
                    .values
                    .first()
                    .mode == ConsentMode.OPT_OUT
            // The positional argument fills isOptOut; for example, a first consent in OPT_OUT mode
            // gives ConsentState(isOptOut = true).
            _consentState.value = ConsentState.initialValue.copy(dialogState)

            Didomi.getInstance().addEventListener(object : EventListener(){
                override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
                    super.preferencesClickSaveChoices(event)
                    checkIfVendorActive()
                }

                override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
                    super.noticeClickAgree(event)
                    checkIfVendorActive()
                }

                override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
                    super.preferencesClickAgreeToAll(event)
                    checkIfVendorActive()
                }

                override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
                    super.noticeClickDisagree(event)
                    checkIfVendorActive()
                }

                override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
                    super.preferencesClickDisagreeToAll(event)
                    checkIfVendorActive()
                }
            }.also { didomiEventListener = it })
        }
    }

    override fun onCleared() {
        didomiEventListener?.let { Didomi.getInstance().removeEventListener(it) }
        super.onCleared()
    }

    /**
     * Walks Didomi's required vendors and, for each whose name contains piano in any letter case,
     * looks up the user's status by vendor id. A missing status ends the whole method through the
     * non-local return. A disabled one skips to the next vendor, and an enabled one sets isOptOut
     * to false; nothing here sets it to true.
     */
    private fun checkIfVendorActive() {
        Didomi.getInstance().requiredVendors.forEach { vendor ->
            if(vendor.name.contains("piano", ignoreCase = true)){
                val purposeId = vendor.id
                val getStatusVendor = Didomi.getInstance().currentUserStatus.vendors[purposeId] ?: return

                if(getStatusVendor.enabled.not()){
                    return@forEach
                }
                else{
                    _consentState.value = ConsentState.initialValue.copy(false)
                }
            }
        }
    }

    /**
     * The local flag is set right after the two SDK calls, while the profile attribute is written
     * in the callback that receives the SFMC instance, which may run later.
     */
    fun setModeOptOut() {
        PianoConsents.getInstance()
            .setAll(mode = ConsentMode.OPT_OUT)

        Didomi.getInstance().setUserDisagreeToAll()

        _consentState.value = ConsentState.initialValue.copy(isOptOut = true)

        SFMCSdk.requestSdk { sdk ->
            sdk.identity.setProfileAttribute("Consentement_Tracking", "false")
        }
    }

	/**
	 * Uses whatever station value is current; before the station flow first emits, that is the
	 * name of Station.initialValue.
	 */
	fun trackingShowConsentScreen() {
		analyticsStatSender.Events()
			.showConsentScreen(_currentStation.value.name)
	}
	fun clickOptOutConsent() {
		analyticsStatSender.Events()
			.clickOptOutConsent(_currentStation.value.name)
	}

    fun openConsentPopUp(){
        analyticsStatSender.Events()
            .openConsentPopUp(_currentStation.value.name)
    }
}
