package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.garviro.sdk.core.internal.location.LocationSourceManager
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.map.WemapMapView
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.VPSState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.telmeno.GCTelmenoIndoorLocationProvider
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.telmeno.GCTelmenoIndoorLocationProvider.LocationStatus
import com.quavinia.digitalfactory.appliGares.testing.FusedLocationOverLocationManager
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import com.quavinia.digitalfactory.appliGares.testing.Stations
import com.telmeno.naosdk.standin.NaoDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.maplibre.android.location.modes.CameraMode
import org.robolectric.shadows.ShadowDialog
import stubs.arcore.ArCameraDevice
import stubs.server.BackendServer
import stubs.server.StationScenes

/**
 * The station map's NAO provider reports the position of the NAO device as an indoor
 * coordinate (floor = altitude / 5) to the garviro location listener; and, from the Navigate
 * screen of a VPS station, the camera scan locates the user on the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelmenoIndoorLocationTest {

    private val context = RuntimeEnvironment.getApplication()
    private var server: BackendServer? = null
    private var homeScreen: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        // the app closed: its map and the NAO provider let go of what the next test's map shares
        homeScreen?.pause()?.stop()?.destroy()
        NaoDevice.setPosition(null, null)
        ArCameraDevice.reset()
        server?.stop()
        listOf("appligares.api.url", "garviro.apiBaseUrl", "garviro.itinerariesBaseUrl").forEach(System::clearProperty)
    }

    /**
     * From the app's start to the Navigate screen of Paris Gare de Lyon (a VPS map), in the
     * station: the location button, the VPS onboarding's "Commencer", then the camera, facing track
     * K, is scanned by the VPS stand-in, and the map shows the user there, on the ground floor, and
     * keeps the user there while walking on it.
     */
    @Test
    @Config(
        application = MaGareApplication::class,
        shadows = [FusedLocationOverLocationManager::class],
        instrumentedPackages = ["com.google.android.gms.location"],
    )
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun vpsScanFromTheNavigateScreenLocatesTheUserOnTheMap() {
        val (home, map) = navigateScreen("87686006", 48.8443, 2.3744, Manifest.permission.CAMERA)

        // the map SDK's last position outlives a screen: a new one is waited for
        val before = map.locationManager.lastCoordinate
        val locate = home.getString(R.string.access_vps_imprecise_location_button)
        assertTrue("location button", Screen.waitFor(10_000) { tapDescribed(locate).takeIf { it } } == true)
        val start = home.getString(R.string.vps_onboard_start)
        assertNotNull("VPS onboarding", Screen.waitFor(10_000) { Screen.texts().takeIf { start in it } })
        ArCameraDevice.show(160, 120, StationScenes.picture("Voie K", 160, 120))
        assertTrue(Screen.tap(start))

        val located = Screen.waitFor(20_000) { map.locationManager.lastCoordinate?.takeIf { it != before } }
        assertNotNull("user located by the VPS scan", located)
        assertEquals(48.84400, located!!.latitude, 1e-5)
        assertEquals(2.37440, located.longitude, 1e-5)
        assertEquals(listOf(0f), located.levels)
        // the scan's success reaches the map screen's view model, and the map, its blue dot
        // localized, follows the user
        val model = ViewModelProvider(home.navHostController!!.getBackStackEntry("main_graph"))[WemapViewModel::class.java]
        assertEquals(VPSState.SUCCESS, model.garviRoUiState().value.vpsState)
        assertEquals(CameraMode.TRACKING_GPS, Screen.waitFor { map.locationManager.cameraMode.takeIf { it == CameraMode.TRACKING_GPS } })

        // 15 m west along the ground floor, the phone held as high: still on floor 0 of 2
        ArCameraDevice.walkTo(-15f, 0f)
        val walked = Screen.waitFor(10_000) { map.locationManager.lastCoordinate?.takeIf { it.longitude < 2.3742 } }
        assertEquals(listOf(0f), walked!!.levels)
        assertTrue(home.getString(R.string.access_selected_floor, 0, 2) in Screen.texts())
    }

    /**
     * From the app's start to the Navigate screen of Lyon Part-Dieu (a NAO map), in the station,
     * Bluetooth on: the location button starts the NAO provider, and the NAO device's position
     * becomes the user's position on the map.
     */
    @Test
    @Config(
        application = MaGareApplication::class,
        shadows = [FusedLocationOverLocationManager::class],
        instrumentedPackages = ["com.google.android.gms.location"],
    )
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun naoPositionFromTheNavigateScreenLocatesTheUserOnTheMap() {
        val (home, map) = navigateScreen(
            "87723197", 45.7606, 4.8594,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)

        assertTrue("location button", Screen.waitFor(10_000) {
            tapDescribed(home.getString(R.string.access_vps_imprecise_location_button)).takeIf { it }
        } == true)
        // the device at the bakery, ground floor; the map takes a fix a second at most
        val bakery = Location("nao").apply {
            latitude = 45.76050
            longitude = 4.85960
            altitude = 0.0
        }
        val shown = Screen.waitFor(20_000) {
            NaoDevice.setPosition(bakery, "lyon-part-dieu")
            map.map.locationComponent.lastKnownLocation?.takeIf { it.distanceTo(bakery) < 0.1f }
        }
        assertNotNull("NAO position on the map", shown)
        assertEquals(listOf(0f), map.locationManager.lastCoordinate!!.levels)
        // the source is the SDK's, shared by every map: let go of it, as the map screen does on release
        map.locationManager.locationSource = null
    }

    /**
     * From the app's start (consent, [uic] chosen as the station) to its Navigate screen once the
     * map is loaded, online against a back-end stand-in (stopped after the test), the GPS placing the device at [lat], [lon], the
     * location permissions and [permissions] granted.
     */
    private fun navigateScreen(uic: String, lat: Double, lon: Double, vararg permissions: String): Pair<HomeActivity, WemapMapView> {
        val backend = BackendServer.forAppliGares().start(0).also { server = it }
        System.setProperty("appligares.api.url", backend.url())
        System.setProperty("garviro.apiBaseUrl", backend.url() + "v3.0/")
        System.setProperty("garviro.itinerariesBaseUrl", backend.url() + "v2/")
        PivBackend.online(context)
        // the map SDK's location source is shared by every map: an earlier test's is let go of
        LocationSourceManager.shared.source = null
        shadowOf(context).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, *permissions,
        )
        val gps = context.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(gps).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 10f
            time = System.currentTimeMillis()
        })

        // start, consent, a station chosen, home, Navigate
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (Screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog })?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        Screen.waitFor(20_000) { shadowOf(splash).nextStartedActivity }
        assertTrue("station $uic chosen", Stations.choose(context, uic))
        Screen.animationsOff(context)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { homeScreen = it }.get()
        Screen.waitFor { Screen.texts().takeIf { it.isNotEmpty() } }
        home.navHostController!!.navigate("NavigateScreen")
        val map = Screen.waitFor(60_000) { mapView(home.window.decorView)?.takeIf { it.isLoaded } }
        assertNotNull("station map loaded on the Navigate screen", map)
        return home to map!!
    }

    private fun mapView(view: View): WemapMapView? = when (view) {
        is WemapMapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    /** Taps the clickable Compose node described by [description] (an icon button); false when none is shown. */
    @Suppress("UNCHECKED_CAST")
    private fun tapDescribed(description: String): Boolean {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
        val node = views.filter { it.isAttachedToWindow }.flatMap(::roots)
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstOrNull {
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) &&
                    it.config.getOrNull(SemanticsActions.OnClick) != null
            } ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    @Test
    fun naoPositionReachesTheMapAsIndoorCoordinate() {
        val coordinates = mutableListOf<Coordinate>()
        val statuses = mutableListOf<LocationStatus>()
        val provider = GCTelmenoIndoorLocationProvider(context, "nao-key")
        provider.listener = object : LocationSourceListener {
            override fun onCoordinateChanged(coordinate: Coordinate) {
                coordinates += coordinate
            }
        }
        provider.observeLoadingState { statuses += it }.startService()
        assertTrue(provider.isStarted)

        NaoDevice.setPosition(Location("nao").apply {
            latitude = 48.8443
            longitude = 2.3744
            altitude = 10.0
        }, "gare-de-lyon")
        shadowOf(Looper.getMainLooper()).idle()

        val coordinate = coordinates.last()
        assertEquals(48.8443, coordinate.latitude, 1e-9)
        assertEquals(2.3744, coordinate.longitude, 1e-9)
        assertEquals(listOf(2f), coordinate.levels)
        assertEquals(2, provider.currentFloor)
        assertTrue(statuses.any { it is LocationStatus.LocationChangedState && it.currentFloor == 2 })

        provider.stop()
        assertFalse(provider.isStarted)
    }

    @Test
    fun blankKeyIsRefusedWithNaoError() {
        val statuses = mutableListOf<LocationStatus>()
        val provider = GCTelmenoIndoorLocationProvider(context, " ")
        provider.observeLoadingState { statuses += it }.startService()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(provider.isStarted)
        assertTrue(statuses.last() is LocationStatus.ErrorNao)
    }
}
