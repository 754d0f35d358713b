package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.internal.location.LocationSourceManager
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.core.navigation.info.NavigationInfoHandler
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.toDistanceTextMeter
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.NavigationDetailsInput
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager
import com.quavinia.digitalfactory.appliGares.testing.FusedLocationOverLocationManager
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import com.quavinia.digitalfactory.appliGares.testing.Stations
import com.quavinia.digitalfactory.domain.azurelogs.LogProperty
import com.quavinia.digitalfactory.domain.azurelogs.LogUseCase
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.currentstation.GetCurrentStationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.arcore.ArCameraDevice
import stubs.server.BackendServer
import stubs.server.StationScenes
import java.time.Duration

/**
 * Turn by turn: the garviro itinerary from the stand-in server is followed by the map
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

    /**
     * From the screen: a place opened on the Navigate tab, "Aller à" it, the VPS onboarding,
     * the location and camera permissions the app asks for, the VPS scan (the camera sees Hall 1),
     * the itinerary preview from there with its steps, then "Départ", the turn-by-turn page and,
     * once the user has walked there, the end of navigation.
     */
    @Test
    @Config(
        application = MaGareApplication::class,
        shadows = [FusedLocationOverLocationManager::class],
        instrumentedPackages = ["com.google.android.gms.location"],
    )
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun goingToAPlace_fromTheNavigateScreen_previewsTheItineraryThenGuides() = previewFromHall1("pgl-1", "Point Information") { home ->
        // turn by turn
        assertTrue(Screen.tap(home.getString(R.string.preview_itinerary_start_txt)))
        val guiding = Screen.waitFor(20_000) {
            Screen.texts().takeIf { home.getString(R.string.route_details_title_access) in it }
        }
        assertNotNull("navigation page", guiding)
        assertTrue(guiding!!.contains(home.getString(R.string.leave_button_text)))

        // the user walks to the place (the camera's tracked pose, 7 m west and 17 m south):
        // the navigation ends, and OK leaves it
        ArCameraDevice.moveTo(-7.3f, 0f, 16.7f)
        val arrived = home.getString(R.string.navigation_arrived_title)
        assertNotNull("end of navigation", Screen.waitFor(20_000) { Screen.texts().takeIf { arrived in it } })
        assertTrue(Screen.tap(home.getString(R.string.button_ok)))
        assertNotNull("navigation left", Screen.waitFor { Screen.texts().takeIf { arrived !in it } })
    }

    /** The preview to a place one floor down tells, in its floors badge, how many floors and which way. */
    @Test
    @Config(
        application = MaGareApplication::class,
        shadows = [FusedLocationOverLocationManager::class],
        instrumentedPackages = ["com.google.android.gms.location"],
    )
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun previewToAPlaceOneFloorDown_tellsTheFloorsToGo() = previewFromHall1("pgl-5", "Toilettes") { home ->
        val floors = home.getString(R.string.preview_floors_to_do_access, 1, home.getString(R.string.itinerary_descend_txt))
        assertTrue(Screen.texts().toString(), floors in Screen.texts())
    }

    /**
     * From the start (consent, a station chosen, home) to the itinerary preview towards [place]
     * ([poiId]) opened on the Navigate tab, from where the VPS scan placed the user (Hall 1), then [then].
     */
    private fun previewFromHall1(poiId: String, place: String, then: (HomeActivity) -> Unit) {
        val settings = mapOf(
            "appligares.api.url" to server.url(),
            "garviro.apiBaseUrl" to server.url() + "v3.0/",
            "garviro.itinerariesBaseUrl" to server.url() + "v2/",
        )
        settings.forEach(System::setProperty)
        var homeScreen: ActivityController<HomeActivity>? = null
        try {
            PivBackend.online(context)
            val gps = context.getSystemService(LocationManager::class.java)
            shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 48.8447
                longitude = 2.375
                accuracy = 10f
                time = System.currentTimeMillis()
            })

            // start, consent, a station chosen, home, a place opened on the Navigate tab
            // the map SDK's location source is shared by every map: an earlier test's is let go of
            LocationSourceManager.shared.source = null
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            (Screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog })?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            Screen.waitFor(20_000) { shadowOf(splash).nextStartedActivity }
            assertTrue("station chosen", Stations.choose(context, "87686006"))
            Screen.animationsOff(context)
            homeScreen = Robolectric.buildActivity(HomeActivity::class.java).setup()
            val home = homeScreen.get()
            Screen.waitFor { Screen.texts().takeIf { it.isNotEmpty() } }
            home.navHostController!!.navigate("NavigateScreen?poiId=$poiId")

            val goTo = home.getString(R.string.go_to_poi, place)
            assertNotNull("place details", Screen.waitFor(60_000) { Screen.texts().takeIf { goTo in it } })
            assertTrue(Screen.tap(goTo))
            val start = home.getString(R.string.vps_onboard_start)
            assertNotNull("VPS onboarding", Screen.waitFor { Screen.texts().takeIf { start in it } })
            ArCameraDevice.show(160, 120, StationScenes.picture("Hall 1", 160, 120))
            assertTrue(Screen.tap(start))
            // the app asks for location and camera, and the user allows them
            val asked = Screen.waitFor { shadowOf(home).lastRequestedPermission }!!
            assertTrue(asked.requestedPermissions.toList().containsAll(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)))
            shadowOf(context as Application).grantPermissions(*asked.requestedPermissions)
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))

            // the preview, from where the scan placed the user
            val depart = home.getString(R.string.preview_itinerary_start_txt)
            val preview = Screen.waitFor(20_000) { Screen.texts().takeIf { depart in it && place in it } }
            assertNotNull("itinerary preview", preview)
            assertTrue(preview!!.contains(home.getString(R.string.preview_itinerary_steps_txt)))
            then(home)
        } finally {
            // the app closed: its map lets go of the map SDK's shared navigation
            homeScreen?.pause()?.stop()?.destroy()
            ArCameraDevice.reset()
            settings.keys.forEach(System::clearProperty)
        }
    }
}
