package com.quavinia.digitalfactory.appliGares

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

import com.garviro.sdk.map.WemapMapView
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.BackendServer

/**
 * The app's start as a person meets it: the real MaGareApplication (Hilt) on the back-end
 * stand-in, the launcher SplashActivity, the consent notice, then the activity the splash routes
 * to. With -Dstart.screen=<route of the navigation graph> the home screen walks to that route and
 * its picture is written to target/start-<route>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            server = BackendServer.forAppliGares().start(0)
            System.setProperty("appligares.api.url", server.url())
            System.setProperty("garviro.apiBaseUrl", server.url() + "v3.0/")
            System.setProperty("garviro.itinerariesBaseUrl", server.url() + "v2/")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() = server.stop()
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstStartLeadsToOnBoarding_andWithAChosenStationTheSplashLeadsToHome() {
        assertTrue(app is MaGareApplication)
        onWifi()

        // first start: the splash syncs the stations and, no station being chosen, opens onboarding
        assertEquals(OnBoardingActivity::class.java.name, launchSplash().component?.className)

        // a station chosen (as the station list stores it, once the stations are synced): the next
        // start opens the home screen
        idle(2_000)
        app.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE).edit()
            .putString("SHARED_PREFERENCE_STATION_UIC_SEEN", "87686006").commit()
        idle(1_000)
        val next = launchSplash()
        assertEquals(HomeActivity::class.java.name, next.component?.className)

        // animations off, as on a test device: an endless progress bar would keep the frame loop busy
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val texts = waitFor { texts(home).takeIf { it.contains(home.getString(R.string.bottom_nav_in_station_title)) } }
        assertNotNull("bottom bar of the home screen", texts)
        assertEquals("PivRouteScreen", home.navHostController?.currentDestination?.route)
        assertTrue(texts!!.containsAll(listOf(R.string.bottom_nav_piv_title, R.string.bottom_nav_navigate_title).map(home::getString)))

        val route = System.getProperty("start.screen")?.takeIf { it.isNotBlank() } ?: "PivRouteScreen"
        if (route != "PivRouteScreen") home.navHostController!!.navigate(route)
        idle(3_000)
        capture(home, "target/start-${route.substringBefore('?')}.png")

        // job 24 from the start: the indoor map screen shows the station's map, loaded, and its place categories
        if (route.substringBefore('?') != "NavigateScreen") home.navHostController!!.navigate("NavigateScreen")
        val category = home.getString(R.string.poi_list_title_accessibility, "Services")
        assertNotNull("place categories", waitFor(20_000) { texts(home).takeIf { category in it } })
        assertNotNull("indoor map loaded", waitFor(20_000) { mapView(home.window.decorView)?.takeIf { it.isLoaded } })
    }

    @Test
    fun dynamicLinkWithAStation_opensHomeOnThatStation() {
        onWifi()

        val next = launchSplash(Intent(Intent.ACTION_VIEW, Uri.parse("https://magare.example/gare?uic=87723197")))

        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("87723197", app.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)
            .getString("SHARED_PREFERENCE_STATION_UIC_SEEN", null))
    }

    /** The device is on a validated Wi-Fi network (Robolectric's default network has no capabilities). */
    private fun onWifi() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().apply {
                shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            },
        )
    }

    /** Launches the splash, agrees on the consent notice and returns the activity it starts. */
    private fun launchSplash(intent: Intent? = null): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val notice = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        notice?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        val next = waitFor(20_000) { shadowOf(splash).nextStartedActivity }
        assertNotNull("the splash starts no activity", next)
        return next!!
    }

    private fun mapView(view: View): WemapMapView? = when (view) {
        is WemapMapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    private fun <T> waitFor(timeoutMs: Long = 10_000, what: () -> T?): T? {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun idle(ms: Long) {
        waitFor<Unit>(ms) { null }
    }

    private fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { out += it }
            node.children.forEach(::walk)
        }
        fun roots(view: View): List<RootForTest> = when {
            view is RootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    private fun capture(activity: Activity, path: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
