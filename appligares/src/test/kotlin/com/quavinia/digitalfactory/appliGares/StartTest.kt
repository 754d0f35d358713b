package com.quavinia.digitalfactory.appliGares

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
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
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.lifecycle.ViewModelProvider
import com.garviro.sdk.map.WemapMapView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.appliGares.application.MaGareApplication
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.presentation.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.departures.PivDeparturesViewModel
import com.quavinia.digitalfactory.appliGares.presentation.splash.SplashActivity
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListActivity
import com.quavinia.digitalfactory.appliGares.presentation.widget.ClickToDetailAction
import com.quavinia.digitalfactory.appliGares.presentation.webview.WebViewActivity
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import com.quavinia.digitalfactory.appliGares.testing.Stations
import com.quavinia.digitalfactory.data.appstate.LAST_VERSION_CODE
import java.io.File
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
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
         * A first start, then a start with [uic] as the chosen station; returns the home screen it
         * opens, with its controller for its lifecycle.
         */
        internal fun startHome(uic: String): ActivityController<HomeActivity> {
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
            assertTrue("station $uic chosen", Stations.choose(app, uic))
            val next = launchSplash()
            assertEquals(HomeActivity::class.java.name, next.component?.className)

            Screen.animationsOff(app)
            val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
            val bottomBar = home.get().getString(R.string.bottom_nav_in_station_title)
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
    private val prefs get() = app.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)

    @Test
    fun firstStartLeadsToOnBoarding_andWithAChosenStationTheSplashLeadsToHome() {
        assertTrue(app is MaGareApplication)
        val home = startHome("87686006").get()
        assertEquals("PivRouteScreen", home.navHostController?.currentDestination?.route)
        assertTrue(Screen.texts().containsAll(listOf(R.string.bottom_nav_piv_title, R.string.bottom_nav_navigate_title).map(home::getString)))

        val route = System.getProperty("start.screen")?.takeIf { it.isNotBlank() } ?: "PivRouteScreen"
        if (route != "PivRouteScreen") home.navHostController!!.navigate(route)
        // the wallet's cards come some seconds after its route: the picture waits for them
        if (route == "WalletRouteScreen") assertNotNull("wallet cards", Screen.waitFor(30_000) { Screen.texts().takeIf { "Infos pratiques" in it } })
        idle(3_000)
        capture(home, "target/start-${route.substringBefore('?')}.png")

        // from the start: the indoor map screen shows the station's map, loaded, and its place categories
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

    /** The splash, once the consent is given, opens the next screen once. */
    @Test
    fun theSplashOpensTheNextScreenOnce() {
        PivBackend.online(app)

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Screen.waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        assertNotNull("the splash starts no activity", Screen.waitFor(20_000) { shadowOf(splash).nextStartedActivity })
        idle(3_000)

        assertNull(shadowOf(splash).nextStartedActivity)
    }

    /** The station info screen lists the chosen station's live information. */
    @Test
    fun stationInfoScreen_showsTheStationsLiveInfo() {
        val home = homeAt("87723197")

        home.navHostController!!.navigate("StationInfoRouteScreen")

        assertNotNull(Screen.waitFor { Screen.texts().takeIf { texts -> texts.any { "Nouveau parvis" in it } } })
    }

    /** After an update, the home shows what is new, told with the station's name, once. */
    @Test
    fun afterAnUpdate_theHomeShowsWhatIsNew() {
        // the next launch of a user who last ran an older version
        prefs.edit().putString(LAST_VERSION_CODE, "5100001").commit()
        (app as MaGareApplication).getAppStateUseCase.init()
        val home = homeAt("87723197")

        assertNotNull(Screen.waitFor { Screen.texts().takeIf { "Suivez votre train" in it } })
        val sent = ShadowLog.getLogsForTag("PianoAnalytics").map { it.msg }
        assertTrue(sent.toString(), sent.any { "Nouveautés" in it && "Lyon Part-Dieu" in it })
        assertTrue(Screen.tap(home.getString(R.string.new_updates_btn)))
        assertNotNull(Screen.waitFor { Screen.texts().takeIf { "Suivez votre train" !in it } })
    }

    /** A train row of the widget opens that train's details on the home, at the widget's station. */
    @Test
    fun widgetTrainRow_opensThatTrainsDetails() {
        chooseStation("87686006")
        val row = actionParametersOf(
            ActionParameters.Key<String>("key_station_name_widgetPiv") to "Marseille Saint-Charles",
            ActionParameters.Key<String>("key_station_uic_widgetPiv") to "87751008",
            ActionParameters.Key<Boolean>("key_isDeparture_widgetPiv") to true,
            ActionParameters.Key<String>("key_destination_widgetPiv") to "Paris Gare de Lyon",
            // tomorrow's 6102, which has not left yet
            ActionParameters.Key<String>("key_date_time_widgetPiv") to ZonedDateTime.now(ZoneId.of("Europe/Paris")).plusDays(1)
                .withHour(6).withMinute(10).truncatedTo(ChronoUnit.MINUTES).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            ActionParameters.Key<String>("key_train_type_widgetPiv") to "TGV INOUI",
            ActionParameters.Key<String>("key_train_number_widgetPiv") to "6102",
            ActionParameters.Key<String>("key_train_details_title_widgetPiv") to "TGV INOUI 6102",
        )
        runBlocking { ClickToDetailAction().onAction(app, object : GlanceId {}, row) }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app as Application).nextStartedActivity).setup().get()

        assertNotNull(Screen.waitFor { home.navHostController?.currentDestination?.route?.takeIf { it.startsWith("PivDetails") } })
        assertNotNull(Screen.waitFor(20_000) { Screen.texts().takeIf { "Avignon TGV" in it } })
        assertEquals("87751008", prefs.getString("SHARED_PREFERENCE_STATION_UIC_SEEN", null))
    }

    /** The station changed from the top bar while the wallet shows; the wallet shows the new station's cards. */
    @Test
    fun stationChangedFromTheTopBar_theWalletShowsTheNewStationsCards() {
        val controller = startHome("87723197")
        val home = controller.get()
        assertTrue(Screen.tap(home.getString(R.string.bottom_nav_in_station_title)))
        assertNotNull("Lyon's wallet", Screen.waitFor(30_000) { Screen.texts().takeIf { it.containsAll(listOf("Infos pratiques", "Lyon Part-Dieu")) } })

        // the station list covers the home, which stops until the list is gone, as on a phone
        assertTrue(Screen.touch(home.getString(R.string.my_station_content_description, "Lyon Part-Dieu")))
        controller.pause()
        val list = Robolectric.buildActivity(StationListActivity::class.java, Screen.waitFor { shadowOf(home).nextStartedActivity }).setup()
        controller.stop()
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.type(home.getString(R.string.search_station), "Gare de L").takeIf { it } })
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.tap("Paris Gare de Lyon").takeIf { it } })
        assertTrue(list.get().isFinishing)
        // the list closes; the home comes back once it is gone
        idle(3_000)
        list.pause()
        controller.restart().resume()
        list.stop().destroy()

        val paris = home.getString(R.string.my_station_content_description, "Paris Gare de Lyon")
        assertNotNull("the top bar's station", Screen.waitFor(30_000) { Screen.texts().takeIf { paris in it } })
        assertNotNull("Paris's wallet: ${Screen.texts()}", Screen.waitFor(30_000) { Screen.texts().takeIf { it.containsAll(listOf("Paris Gare de Lyon", "Agenda")) } })
        assertFalse("Lyon Part-Dieu" in Screen.texts())
    }

    /** A user's start once the stations are synced and [uic] chosen: the splash leads to the home screen. */
    private fun homeAt(uic: String): HomeActivity {
        chooseStation(uic)
        return Robolectric.buildActivity(HomeActivity::class.java, launchSplash()).setup().get()
    }

    private fun chooseStation(uic: String) {
        PivBackend.online(app)
        Screen.animationsOff(app)
        launchSplash()
        assertTrue("station $uic chosen", Stations.choose(app, uic))
    }

    @Test
    fun theSettingsListTheOperatorsSections_theConsentEntryOpensConsent_andALinkOpensTheWebViewer() {
        val home = startHome("87686006").get()
        home.navHostController!!.navigate("ParametersScreen")

        // the sections of the published template (SettingsConfig): partners, the contact
        // sheet, then, further down, "about"
        assertNotNull("the operator's settings sections", Screen.waitFor { Screen.texts().takeIf { "Transporteur" in it } })
        assertTrue(Screen.texts().contains("Foire aux questions"))
        assertTrue(Screen.scrollTo("Gestion des cookies"))
        assertTrue(Screen.scrollTo("Mentions légales"))

        // the consent entry opens the consent screen
        assertTrue(Screen.tap("Gestion des cookies"))
        assertNotNull(Screen.waitFor { Screen.texts().takeIf { home.getString(R.string.consent_btn_cookie) in it } })
        assertEquals("ConsentSettings", home.navHostController!!.currentDestination?.route)
        home.navHostController!!.popBackStack()

        // a link opens the web viewer on its page
        assertTrue(Screen.scrollTo("Mentions légales"))
        assertTrue(Screen.tap("Mentions légales"))
        val page = Screen.waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, page?.component?.className)
        val viewer = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get()
        assertEquals("https://stations.example/mentions-legales", shadowOf(viewer.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun theBoardShowsTheRefreshTutorial() {
        // the template turns the tutorial on; the board shows its arrow over the trains
        val home = startHome("87686006").get()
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
