package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import android.app.Application
import android.content.Context
import android.os.Looper
import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.info.NavigationInfoHandler
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.toDistanceTextMeter
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.domain.azurelogs.LogProperty
import com.quavinia.digitalfactory.domain.azurelogs.LogUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import java.time.Duration

/**
 * Job 26, turn by turn: the garviro itinerary from the stand-in server is followed by the map
 * manager's navigation listener, and NavigationViewModel shows the route's steps, then what remains
 * once the SDK reports the user's progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TurnByTurnNavigationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = BackendServer.forAppliGares().start(0)

    private val currentStation = object : GetCurrentStationUseCase {
        override fun saveCurrentStation(uic: String) = Unit
        override suspend fun init() = Unit
        override suspend fun getCurrentStationFlow() =
            MutableStateFlow(Station.initialValue.copy(uic = "87686006", name = "Paris Gare de Lyon"))
    }

    private val noLogs = object : LogUseCase {
        override suspend fun invoke(logProperty: LogProperty) = Unit
    }

    @Before
    fun setUp() {
        ServiceFactory.destroy()
        System.setProperty(CoreConstants.ITINERARIES_BASE_URL_PROPERTY, server.url() + "v2/")
    }

    @After
    fun tearDown() {
        ServiceFactory.destroy()
        System.clearProperty(CoreConstants.ITINERARIES_BASE_URL_PROPERTY)
        server.stop()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun navigation_showsTheStepsThenWhatRemains() {
        val entrance = Coordinate(48.8447, 2.375, 0f)
        val itinerary = ServiceFactory.getItineraryService().itineraries(
            ItineraryParameters(origin = entrance, destination = Coordinate(48.84435, 2.3741, 0f), mapId = 21011)
        ).blockingGet().itineraries.first()

        val manager = WeMapManager(context, noLogs)
        val model = NavigationViewModel(
            AnalyticsStatSender(context.getSharedPreferences("test", Context.MODE_PRIVATE), context),
            manager, NavigationDetailsInput(name = "Point Information"), context, currentStation,
        )
        settle()

        manager.onNavigationStarted(Navigation(itinerary))
        settle()
        val started = model.previewNavDetailUi.value
        assertFalse(started.isLoading)
        assertEquals("Point Information", started.navDetailUi.poiName)
        assertTrue(started.navDetailUi.steps.size >= 2)

        val info = NavigationInfoHandler(itinerary).getNavigationInfo(entrance)!!
        manager.onNavigationInfoChanged(info)
        settle()
        val walking = model.previewNavDetailUi.value
        assertEquals(info.remainingDistance.toDistanceTextMeter(), walking.navDetailUi.distance)
        assertTrue(walking.navDetailUi.currentStep != null)
        assertFalse(walking.isFinished)
    }
}
