/*
 * Checks that TopBarViewModel combines the current station from a stub with the live info count
 * fetched from a JsonBackend stub. The backend returns two info entries for the station, and the
 * test polls until the count is non-zero. It then checks the station name and a count of 2; the
 * backend is stopped after each test.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import android.content.Context
import android.os.Looper
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarAnalytics
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.topBar.TopBarViewModel
import com.quavinia.digitalfactory.appliGares.testing.JsonBackend
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.data.stationinfo.StationInfoApi
import com.quavinia.digitalfactory.data.stationinfo.StationInfoRepositoryImp
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.stationinfo.GetStationInfoUseCaseImp
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TopBarViewModelTest {

    private val backend = JsonBackend(
        mapOf(
            "/API/V3/LiveStationInfo/87686006" to """
                [{"Category": "Travaux", "Title": "Escalator", "Text": "", "Date": ""},
                 {"Category": "Info", "Title": "Accès fermé", "Text": "", "Date": ""}]
            """
        )
    )

    @After
    fun stop() = backend.stop()

    @Test
    fun theTopBarShowsTheCurrentStation_withTheCountOfItsLiveInfo() {
        val context = RuntimeEnvironment.getApplication()
        PivBackend.online(context)
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        // One sender is shared by the view model and TopBarAnalytics.
        val sender = AnalyticsStatSender(prefs, context)
        val model = TopBarViewModel(
            object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                override suspend fun getCurrentStationFlow() =
                    MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
            },
            GetStationInfoUseCaseImp(StationInfoRepositoryImp(context, backend.api(StationInfoApi::class.java))),
            sender,
            TopBarAnalytics(sender),
        )

        val end = System.currentTimeMillis() + 10000
        // Polls for up to 10 s and stops at the first non-zero count; the check below then needs
        // exactly the two entries served.
        while (model.topBarViewState.value.infoCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Paris Gare de Lyon", model.topBarViewState.value.currentStation.name)
        assertEquals(2, model.topBarViewState.value.infoCount)
    }
}
