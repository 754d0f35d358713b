package com.quavinia.digitalfactory.appliGares

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.garviro.sdk.map.WemapMapView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import com.quavinia.digitalfactory.appliGares.presentation.webview.WebViewActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer

/**
 * The app's start as a person meets it: the real MaGareApplication (Hilt) on the back-end
 * stand-in, the launcher SplashActivity, the consent notice, then the activity the splash routes
 * to. With -Dstart.screen=<route of the navigation graph> the home screen walks to that route and
 * its picture is written to target/start-<route>.png. The phone is a French user's, the language
 * of the app and of the settings sections the operator publishes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "fr-rFR")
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
            System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() = server.stop()

        /**
         * A first start, then a start with [uic] as the chosen station; returns the home screen it opens.
         */
        internal fun startHome(uic: String): HomeActivity {
            val app = RuntimeEnvironment.getApplication()
            // the connection the app waited for since its start comes: the app fetches the Remote Config template
            PivBackend.online(app)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val network = connectivity.activeNetwork!!
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, connectivity.getNetworkCapabilities(network)!!) }
            // first start: the splash syncs the stations and, no station being chosen, opens onboarding
            assertEquals(OnBoardingActivity::class.java.name, launchSplash().component?.className)

            // a station chosen (as the station list stores it, once the stations are synced): the next
            // start opens the home screen
            idle(2_000)
            app.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE).edit()
                .putString("SHARED_PREFERENCE_STATION_UIC_SEEN", uic).commit()
            idle(1_000)
            val next = launchSplash()
            assertEquals(HomeActivity::class.java.name, next.component?.className)

            Screen.animationsOff(app)
            val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
            val bottomBar = home.getString(R.string.bottom_nav_in_station_title)
            assertNotNull("bottom bar of the home screen", Screen.waitFor { Screen.texts().takeIf { bottomBar in it } })
            return home
        }

        /** Launches the splash, agrees on the consent notice and returns the activity it starts. */
        internal fun launchSplash(intent: Intent? = null): Intent {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
            val notice = Screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
            notice?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            val next = Screen.waitFor(20_000) { shadowOf(splash).nextStartedActivity }
            assertNotNull("the splash starts no activity", next)
            return next!!
        }

        private fun idle(ms: Long) {
            Screen.waitFor<Unit>(ms) { null }
        }
    }

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstStartLeadsToOnBoarding_andWithAChosenStationTheSplashLeadsToHome() {
        assertTrue(app is MaGareApplication)
        val home = startHome("87686006")
        assertEquals("PivRouteScreen", home.navHostController?.currentDestination?.route)
        assertTrue(Screen.texts().containsAll(listOf(R.string.bottom_nav_piv_title, R.string.bottom_nav_navigate_title).map(home::getString)))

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

    @Test
    fun theSettingsListTheOperatorsSections_theConsentEntryOpensConsent_andALinkOpensTheWebViewer() {
        val home = startHome("87686006")
        home.navHostController!!.navigate("ParametersScreen")

        // job 28: the sections of the published template (SettingsConfig): partners, the contact
        // sheet, then, further down, "about"
        assertNotNull("the operator's settings sections", Screen.waitFor { Screen.texts().takeIf { "Transporteur" in it } })
        assertTrue(Screen.texts().contains("Foire aux questions"))
        assertTrue(Screen.scrollTo("Gestion des cookies"))
        assertTrue(Screen.scrollTo("Mentions légales"))

        // job 30: the consent entry opens the consent screen
        assertTrue(Screen.tap("Gestion des cookies"))
        assertNotNull(Screen.waitFor { Screen.texts().takeIf { home.getString(R.string.consent_btn_cookie) in it } })
        assertEquals("ConsentSettings", home.navHostController!!.currentDestination?.route)
        home.navHostController!!.popBackStack()

        // job 36: a link opens the web viewer on its page
        assertTrue(Screen.scrollTo("Mentions légales"))
        assertTrue(Screen.tap("Mentions légales"))
        val page = Screen.waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        val viewer = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("https://stations.example/mentions-legales", shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theBoardShowsTheRefreshTutorial() {
        // job 32: the template turns the tutorial on; the board shows its arrow over the trains
        val home = startHome("87686006")
        val board = ViewModelProvider(home.navHostController!!.currentBackStackEntry!!)[PivDeparturesViewModel::class.java]
        assertNotNull("refresh arrow over the trains",
            Screen.waitFor(20_000) { board.state.value.takeIf { it.pivList.isNotEmpty() && it.shouldShowRefreshArrow } })
    }

    private fun mapView(view: View): WemapMapView? = when (view) {
        is WemapMapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { mapView(view.getChildAt(it)) }
        else -> null
    }

    private fun capture(activity: Activity, path: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
