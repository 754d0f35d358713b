/*
 * Tests StationViewModel's station list and search, and two heart buttons rendered with Compose.
 * viewModel() feeds a given station result through the real GetAllStationUseCaseImp and stubs
 * every other dependency to do nothing or give empty or default values, so each test controls only
 * the station list. The list tests poll uiStateSearch while draining the main looper. The UI tests
 * host composables in a bare ComponentActivity, drive them through Screen and read the taps back
 * from lists that the callbacks fill.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationList.base.FavoriteIcon
import com.quavinia.digitalfactory.appliGares.presentation.widget.MaGareWidgetAnalytics
import com.quavinia.digitalfactory.appliGares.testing.Screen
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.salesforce.LogSfEventUseCase
import com.quavinia.digitalfactory.domain.salesforce.SalesForceEvent
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import com.quavinia.digitalfactory.domain.stations.getFavorites.GetFavoriteStationsUseCase
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCaseImp
import com.quavinia.digitalfactory.domain.stations.repositoryStation.StationRemoteRepository
import com.quavinia.digitalfactory.domain.stations.updateStation.UpdateLocalStationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StationViewModelTest {

    /**
     * Builds a station with only uic and name set, and every other field zero, empty or null.
     */
    private fun station(uic: String, name: String) = Station(
        uic = uic, name = name, transporters = emptyList(), rating = 0f, reviews = 0, poiCount = 0,
        maGarePlusUrl = null, whatsAppBotUrl = ""
    )

    /**
     * The remote repository returns the given flow on each call, so the test decides between
     * success and error.
     */
    private fun viewModel(stations: Flow<GCResult<List<Station>>>): StationViewModel {
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE)
        val sender = AnalyticsStatSender(prefs, context)
        val repository = object : StationRemoteRepository {
            override suspend fun getAllStations() = stations
        }
        return StationViewModel(
            getAllStationUseCase = GetAllStationUseCaseImp(repository),
            updateLocalStationUseCase = object : UpdateLocalStationUseCase {
                override suspend fun invoke(station: Station) = Unit
            },
            stationListAnalytics = StationListAnalytics(sender),
            widgetAnalytics = MaGareWidgetAnalytics(sender),
            sharedPreferences = prefs,
            logSfEventUseCase = object : LogSfEventUseCase {
                // The returned flow completes without emitting, so no logging result is ever
                // reported.
                override suspend fun invoke(event: SalesForceEvent, key: String) = emptyFlow<Result<Boolean>>()
            },
            getCurrentStationUseCase = object : GetCurrentStationUseCase {
                override fun saveCurrentStation(uic: String) = Unit
                override suspend fun init() = Unit
                // A current station that stays at the default value.
                override suspend fun getCurrentStationFlow() = MutableStateFlow(Station.initialValue)
            },
            getFavoriteStationsUseCase = object : GetFavoriteStationsUseCase {
                override suspend fun invoke() = flowOf(emptyList<Station>())
            },
        )
    }

    /**
     * The same polling loop as elsewhere, but with a 60-second limit.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun getAllStation_listsNamedStations_andSearchIgnoresAccents() {
        // Station 88 has an empty name, and the expected list drops it while keeping 87 and 89 in
        // their input order.
        val model = viewModel(flowOf(GCResult.Success(listOf(station("87", "Évry"), station("88", ""), station("89", "Paris Est")))))

        model.getAllStation()
        awaitUntil { model.uiStateSearch.value.stationUi.isNotEmpty() }
        assertEquals(listOf("87", "89"), model.uiStateSearch.value.stationUi.map { it.uic })
        assertEquals(false, model.uiStateSearch.value.isLoading)

        // "evry" without the accent has to match "Évry" and nothing else.
        model.setSearchText("evry")
        awaitUntil { model.uiStateSearch.value.stationUi.size == 1 }
        assertEquals(listOf("Évry"), model.uiStateSearch.value.stationUi.map { it.name })
    }

    @Test
    fun getAllStation_error_flagsErrorWithEmptyList() {
        // The error flow makes the load fail, and the expected state sets the error flag with no
        // stations.
        val model = viewModel(flowOf(GCResult.Error(IllegalStateException("HTTP 500"))))

        model.getAllStation()
        awaitUntil { model.uiStateSearch.value.isError }
        assertTrue(model.uiStateSearch.value.isError)
        assertTrue(model.uiStateSearch.value.stationUi.isEmpty())
    }

    @Test
    fun favoriteHeart_tappedOnANonFavorite_addsIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        // Each callback records its own name, so the list shows which one a tap fired.
        activity.setContent { FavoriteIcon(isFavorite = false, clickWithoutBounce = false, onAdd = { calls += "add" }, onRemove = { calls += "remove" }) }

        val label = activity.getString(R.string.access_btn_add_favorite)
        // Waits until the add-favourite label is on screen before trying to touch it.
        Screen.waitFor { Screen.texts().firstOrNull { it == label } }
        // assertTrue fails the test when touch reports false.
        assertTrue(Screen.touch(label))
        // Only "add" is expected, because the icon starts as not favourite.
        assertEquals(listOf("add"), Screen.waitFor { calls.toList().takeIf { it.isNotEmpty() } })
    }

    @Test
    fun currentStationHeart_tappedAfterTheStationChanged_actsOnTheNewStation() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val touched = mutableListOf<String>()
        // Held in Compose state, so assigning a new value recomposes CurrentStation with the new
        // station.
        val station = mutableStateOf(StationUi.initialValue.copy(uic = "87", name = "Évry"))
        // Both callbacks record the uic they receive, so the list shows which station each tap
        // acted on.
        activity.setContent { CurrentStation(currentStation = station.value, removeFavorite = { touched += it.uic }, addFavorite = { touched += it.uic }) }
        val label = activity.getString(R.string.access_btn_add_favorite)

        Screen.waitFor { Screen.texts().firstOrNull { it == "Évry" } }
        assertTrue(Screen.touch(label))
        // Waits for the first tap to be recorded before changing the station, which keeps the two
        // taps in order.
        Screen.waitFor { touched.takeIf { it.size == 1 } }
        // The same label is touched after the change, so the expected list of 87 then 89 shows
        // that the callback gets the new station and not the one from the first composition.
        station.value = StationUi.initialValue.copy(uic = "89", name = "Paris Est")
        Screen.waitFor { Screen.texts().firstOrNull { it == "Paris Est" } }
        assertTrue(Screen.touch(label))
        assertEquals(listOf("87", "89"), Screen.waitFor { touched.toList().takeIf { it.size == 2 } })
    }
}
