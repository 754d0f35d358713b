/*
 * Tests StationInfoViewModel reading live station info from a JsonBackend stub that serves one
 * station. One helper builds the view model for a given current station; another runs the main
 * looper until a condition holds or a time limit passes. The first test checks that the known
 * station's entry is shown with its markup removed and its age in days. The second checks that
 * loading ends for a station the stub has no route for.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoAnalytics
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.infos.StationInfoViewModel
import com.quavinia.digitalfactory.appliGares.testing.JsonBackend
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.data.stationinfo.StationInfoApi
import com.quavinia.digitalfactory.data.stationinfo.StationInfoRepositoryImp
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCaseImp
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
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
class StationInfoViewModelTest {

    /**
     * The entry is dated relative to today, so the expected age of 2 days holds whenever the test
     * runs.
     */
    private val twoDaysAgo = LocalDate.now().minusDays(2)
    private val backend = JsonBackend(
        mapOf(
            "/API/V3/LiveStationInfo/87686006" to """
                [{"Category": "<b>Travaux</b>", "Title": "Escalator hors service", "Text": "Hall 1", "Date": "${twoDaysAgo}T08:00:00"}]
            """
        )
    )

    @After
    fun stop() = backend.stop()

    /** The screen's view model, online, for [station] as the current station. */
    private fun model(station: Station): StationInfoViewModel {
        // Each call builds a fresh view model and station stub, and PivBackend.online is called
        // before the repository is created.
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        return StationInfoViewModel(
            GetStationInfoUseCaseImp(StationInfoRepositoryImp(context, backend.api(StationInfoApi::class.java))),
            StationInfoAnalytics(AnalyticsStatSender(prefs, context)),
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() = MutableStateFlow(station)
            },
        )
    }

    /** Runs the main looper for up to [millis] ms, or until [done]. */
    private fun idle(millis: Long, done: () -> Boolean = { false }) {
        // The condition is checked before each round, and 20 ms sleeps let background work
        // progress. On timeout the helper returns silently, leaving the caller's assertions to
        // report it.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun liveInfoOfTheCurrentStation_isShownAsPlainTextWithItsAge() {
        val model = model(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))

        idle(10_000) { model.stationInfoState.value.list.isNotEmpty() }

        val info = model.stationInfoState.value.list.single()
        assertEquals("Travaux", info.category)
        assertEquals("Escalator hors service", info.title)
        // The entry dated two days back at 08:00 is expected to give an age of 2.
        assertEquals(2, info.nbDays)
    }

    /** When the live info cannot be had, loading ends (no progress bar left on screen). */
    @Test
    fun liveInfoThatFails_endsLoading() {
        // The backend has no route for this uic, which is the failing case.
        val model = model(Station.initialValue.copy(uic = "87000000", name = "Inconnue"))

        // With no done condition, the helper runs the full 3 s before the check.
        idle(3_000)

        assertFalse(model.stationInfoState.value.isLoading)
    }
}
