/*
 * Feeds SettingsViewModel its menu from Firebase Remote Config defaults rather than a fetch, and
 * checks the parsed sections and the partner-navigation flag. The config JSON holds one language
 * group with two entries, and a boolean key enables the accessibility partner. The test starts
 * loading with getSettingsSectionItems and polls until the sections are Success and partner
 * navigation is shown. It then checks the language, the titles in order and the first entry's URL.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting.SettingsViewModel
import com.quavinia.digitalfactory.data.settings.SettingsRepositoryImp
import com.quavinia.digitalfactory.domain.settings.GetSettingsSectionUseCaseImp
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsViewModelTest {

    @Test
    fun theSettingsMenuListsTheRemoteConfigSections_andOffersPartnersAtAPartnerStation() {
        val context = RuntimeEnvironment.getApplication()
        // Firebase has to be initialised before FirebaseRemoteConfig.getInstance() is used.
        FirebaseApp.initializeApp(context)
        // Remote Config returns these defaults for a key while no fetched value is active, so the
        // test's configuration needs no network.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "SettingsConfig" to """
                    [{"language": "FR", "value": [
                       {"title": "Mentions légales", "url": "https://example.org/legal", "sectionTitle": "A propos", "section": "about", "type": "Link"},
                       {"title": "Notifications", "url": "", "sectionTitle": "Paramètres", "section": "settings", "type": "Link"}]}]
                """,
                "isAccessibilityPartnerEnabled" to true
            )
        )
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val model = SettingsViewModel(
            GetSettingsSectionUseCaseImp(SettingsRepositoryImp()),
            AnalyticsStatSender(prefs, context),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() =
                    MutableStateFlow(Station.initialValue.copy(uic = "0087271007", name = "Paris Nord"))
            },
        )

        model.getSettingsSectionItems()
        val end = System.currentTimeMillis() + 10000
        // The loop keeps going until both the section list is Success and the partner flag is
        // true, or 10 s pass.
        while ((model.sectionItems.value !is UiState.Success || !model.showPartnerNavigation.value) &&
            System.currentTimeMillis() < end
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // If loading ended in another state this cast throws, so a timeout surfaces as a
        // ClassCastException rather than an assertion message.
        val sections = (model.sectionItems.value as UiState.Success<List<SectionUi>>).data
        assertEquals("FR", sections.single().language)
        assertEquals(listOf("Mentions légales", "Notifications"), sections.single().value.map { it.title })
        assertEquals("https://example.org/legal", sections.single().value.first().url)
        assertTrue(model.showPartnerNavigation.value)
    }
}
