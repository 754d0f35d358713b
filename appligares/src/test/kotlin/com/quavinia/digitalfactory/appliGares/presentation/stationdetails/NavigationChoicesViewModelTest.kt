/*
 * Runs NavigationChoicesViewModel over real get and save use cases that share one
 * NavigationChoiceRepositoryImpl on a test preferences file, with a stub current station and real
 * analytics. The test waits for the station to load and checks the default choice state. It then
 * selects, memorizes and validates another choice, and finally reads both the one-shot launch
 * event and the repository to see the choice was acted on and stored.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesAnalytics
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.NavigationChoicesViewModel
import com.quavinia.digitalfactory.data.navigationChoice.NavigationChoiceRepositoryImpl
import com.quavinia.digitalfactory.domain.navigationchoices.get.GetNavigationChoiceUseCaseImpl
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import com.quavinia.digitalfactory.domain.navigationchoices.save.SaveNavigationChoiceUseCaseImpl
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import io.piano.android.analytics.Configuration
import io.piano.android.analytics.PianoAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationChoicesViewModelTest {

    @Test
    fun withoutPartnerAtTheStation_inAppGuidanceIsUsed_andAMemorizedChoiceIsStored() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        // as the application does at start-up
        PianoAnalytics.init(context, Configuration.Builder("piano-collect.example", 0).build())
        // One repository instance backs both use cases, so what the save path writes is what the
        // final getNavigationChoice read returns.
        val repository = NavigationChoiceRepositoryImpl(prefs)
        val model = NavigationChoicesViewModel(
            GetNavigationChoiceUseCaseImpl(repository),
            SaveNavigationChoiceUseCaseImpl(repository),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() =
                    MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
            },
            NavigationChoicesAnalytics(AnalyticsStatSender(prefs, context)),
        )
        // Polls for up to 10 s, running main-looper work and sleeping 20 ms between rounds so
        // background loading can progress. The loop ends as soon as the state carries a station
        // name; on timeout the assertions below report the failure.
        val end = System.currentTimeMillis() + 10000
        while (model.navigationChoiceUi.value.stationName.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // For this station the choice is not offered and in-app guidance is preselected.
        assertFalse(model.navigationChoiceUi.value.shouldShowChoice)
        assertEquals(NavigationChoice.IN_APP_NAVIGATION, model.navigationChoiceUi.value.selectedNavigationChoice)

        // The calls follow the order a user acts in: pick a choice, tick memorize, then validate.
        model.onChoiceSelected(NavigationChoice.STREETNAV_NAVIGATION)
        model.onMemorize(true)
        model.onValidate()

        var started: NavigationChoice? = null
        // If launchNavigationEvent is null the lambda never runs and started stays null, which
        // fails the next check.
        model.navigationChoiceUi.value.launchNavigationEvent?.consumeOnce { started = it }
        assertEquals(NavigationChoice.STREETNAV_NAVIGATION, started)
        // runBlocking bridges to the flow, and first() takes the value currently stored.
        assertEquals(NavigationChoice.STREETNAV_NAVIGATION, runBlocking { repository.getNavigationChoice().first() })
    }
}
