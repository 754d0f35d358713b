package com.quavinia.digitalfactory.appliGares

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.garviro.sdk.map.WemapMapView
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import java.io.File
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
        PivBackend.online(app)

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

        Screen.animationsOff(app)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        val texts = Screen.waitFor { Screen.texts().takeIf { it.contains(home.getString(R.string.bottom_nav_in_station_title)) } }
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
        assertNotNull("place categories", Screen.waitFor(20_000) { Screen.texts().takeIf { category in it } })
        assertNotNull("indoor map loaded", Screen.waitFor(20_000) { mapView(home.window.decorView)?.takeIf { it.isLoaded } })
        val categoryChip = home.getString(R.string.access_category, "Services")
        assertNotNull("category bar over the loaded map", Screen.waitFor { Screen.texts().takeIf { categoryChip in it } })
    }

    @Test
    fun dynamicLinkWithAStation_opensHomeOnThatStation() {
        PivBackend.online(app)

        val next = launchSplash(Intent(Intent.ACTION_VIEW, Uri.parse("https://magare.example/gare?uic=87723197")))

        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("87723197", app.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)
            .getString("SHARED_PREFERENCE_STATION_UIC_SEEN", null))
    }

    /** Launches the splash, agrees on the consent notice and returns the activity it starts. */
    private fun launchSplash(intent: Intent? = null): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val notice = Screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        notice?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        val next = Screen.waitFor(20_000) { shadowOf(splash).nextStartedActivity }
        assertNotNull("the splash starts no activity", next)
        return next!!
    }

    private fun mapView(view: View): WemapMapView? = when (view) {
        is WemapMapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    private fun idle(ms: Long) {
        Screen.waitFor<Unit>(ms) { null }
    }

    private fun capture(activity: Activity, path: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
