/*
 * Drives ConsentViewModel against the real PianoConsents singleton under Robolectric, with a stub
 * station source and a real AnalyticsStatSender on a test preferences file. One view model is
 * built and opted out, and the main looper is run. The test then checks the view model state and
 * every consent purpose, and finally builds a second view model over the same preferences and
 * stub.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.consent.ConsentViewModel
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import io.piano.android.consents.PianoConsents
import io.piano.android.consents.models.ConsentConfiguration
import io.piano.android.consents.models.ConsentMode
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Opting out of audience tracking from the privacy settings is kept by the consent
 * manager, so the consent screen opens opted out next time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentViewModelTest {

    @Test
    fun optingOut_setsEveryPurposeOptOut_andTheNextConsentScreenStartsOptedOut() {
        val context = RuntimeEnvironment.getApplication()
        // PianoConsents is set up before any view model exists because the consent assertion reads
        // PianoConsents.getInstance(). Starting from requireConsent = false, a fresh view model is
        // expected to report isOptOut false.
        PianoConsents.init(context, ConsentConfiguration(requireConsent = false))
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val currentStation = object : GetCurrentStationUseCase {
            override fun saveCurrentStation(uic: String) = Unit
            override suspend fun init() = Unit
            override suspend fun getCurrentStationFlow() =
                MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
        }

        val first = ConsentViewModel(AnalyticsStatSender(prefs, context), currentStation)
        assertFalse(first.consentState.value.isOptOut)

        first.setModeOptOut()
        // Idling the main looper runs any work setModeOptOut posted, so the assertions below see
        // its outcome.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(first.consentState.value.isOptOut)
        // all on an empty map is true, so this check only means something when PianoConsents holds
        // at least one purpose.
        assertTrue(PianoConsents.getInstance().consents.values.all { it.mode == ConsentMode.OPT_OUT })
        // The second view model shares the preferences file and the PianoConsents instance with
        // the first. Its isOptOut therefore shows that the choice outlives the first view model,
        // but not which of the two stores it.
        val next = ConsentViewModel(AnalyticsStatSender(prefs, context), currentStation)
        assertEquals(true, next.consentState.value.isOptOut)
    }
}
