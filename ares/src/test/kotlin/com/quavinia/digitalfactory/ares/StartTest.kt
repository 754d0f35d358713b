package com.quavinia.digitalfactory.ares

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.batch.android.Batch
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.ares.app.AresApplication
import com.quavinia.digitalfactory.ares.common.network.BASE_URL_PROPERTY
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.deepLink.DeepLinkActivity
import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.LocationServiceManager
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.EssentialsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.onboarding.OnBoardingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.splashScreen.SplashScreenActivity
import com.quavinia.digitalfactory.ares.presentation.ui.station.search.StationActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.details.PivDetailsActivity
import com.quavinia.digitalfactory.ares.presentation.ui.trains.trainShortTermInfo.TrainShortTermsInfoFragment
import com.quavinia.digitalfactory.ares.presentation.ui.versionUpdate.AppVersionFragement
import com.quavinia.digitalfactory.ares.testing.layout
import com.quavinia.digitalfactory.ares.testing.waitFor
import com.telmeno.naosdk.standin.NaoDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import java.io.File
import java.time.Duration

/**
 * The app's start as a user meets it: the real AresApplication, the splash screen against the
 * stand-in back end, the first-run onboarding, then the home screen (station search, nearest and
 * favourite stations). With -Dstart.screen=<name> it walks on to that screen and writes
 * target/start-<name>.png. Names: onboarding, home, search (home with "paris" typed), essentials
 * (a station picked from the search), trains, discover, station, settings (its bottom bar).
 * A newer forced release published on the back end makes home ask for the update.
 * Home shows the interstitial ad with its image.
 * Home hands the favourite stations to the launcher as shortcuts.
 * Home shows, once, the in-app message Batch held during do-not-disturb.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private val server = BackendServer.forAres().start(0).also {
        System.setProperty(BASE_URL_PROPERTY, it.url())
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, it.url())
    }

    @After
    fun stop() {
        System.clearProperty(BASE_URL_PROPERTY)
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY)
        NaoDevice.setPosition(null, null)
        server.stop()
    }

    /** Splash, then onboarding (left with its skip button), then home; stops at [stopAt]. */
    private fun startToHome(stopAt: String = ""): Activity {
        // Android creates the manifest's providers at process start; Robolectric leaves that to us.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java,
            "com.quavinia.digitalfactory.ares.presentation.firebaseinitprovider")
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        // The version check and the station sync run on the back end, then onboarding opens.
        val onboardingIntent = waitForStart(splash.get())
        assertEquals(OnBoardingActivity::class.java.name, onboardingIntent.component?.className)
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, onboardingIntent).setup().get()
        if (stopAt == "onboarding") return onboarding
        // Skipping ends onboarding; the splash screen gets the result.
        onboarding.findViewById<View>(R.id.on_boarding_skip).performClick()
        idle()
        assertTrue(onboarding.isFinishing)
        shadowOf(splash.get()).receiveResult(onboardingIntent, Activity.RESULT_OK, null)

        val homeIntent = waitForStart(splash.get())
        assertEquals(StationActivity::class.java.name, homeIntent.component?.className)
        // the splash screen finished itself on leaving for home: Android takes it down
        splash.pause().stop().destroy()
        // The phone's network fix near Paris Gare de Lyon, fresh as home opens (the app takes a
        // last fix up to 5 s old, and the start may take longer on a busy machine).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.8443; longitude = 2.3743; time = System.currentTimeMillis() })
        return open(homeIntent)
    }

    @Test
    fun aNewerForcedReleaseAsksForTheUpdateOnHome() {
        server.publishVersion(2, 3203032, true)
        val home = startToHome() as StationActivity
        val prompt = home.supportFragmentManager.findFragmentByTag("showVersionUpdate")
        assertTrue(prompt is AppVersionFragement && prompt.isAdded)
    }

    @Test
    fun splashLeadsThroughOnboardingToHome() {
        assertTrue(RuntimeEnvironment.getApplication() is AresApplication)
        val screen = System.getProperty("start.screen", "home")
        // The user lets the app locate them (home opens near Paris Gare de Lyon).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val home = startToHome(screen)
        if (screen == "onboarding") return snap(home, screen)
        // Without a newer release there is no update prompt.
        assertTrue((home as StationActivity).supportFragmentManager.findFragmentByTag("showVersionUpdate") == null)
        // Without favourites the home screen shows the nearest stations, the closest first.
        assertTrue(home.findViewById<View>(R.id.nearestStationsFrame).visibility == View.VISIBLE)
        val nearest = home.findViewById<RecyclerView>(R.id.nearestStationRecycleView)
        waitFor { (nearest.adapter?.itemCount ?: 0) > 0 }
        // The interstitial ad shows its image, served by the back end.
        waitFor { home.findViewById<ImageView>(R.id.imageViewAds).drawable != null }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.closeAds).visibility)
        if (screen == "home") return snap(home, screen)

        home.findViewById<TextView>(R.id.searchViewGare).text = "paris"
        val results = home.findViewById<RecyclerView>(R.id.searchResultRecycleView)
        waitFor { results.adapter!!.itemCount > 0 }
        layout(home)
        if (screen == "search") return snap(home, screen)

        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val hubIntent = waitForStart(home)
        assertEquals(EssentialsActivity::class.java.name, hubIntent.component?.className)
        val hub = open(hubIntent)
        if (screen == "essentials") return snap(hub, screen)

        val item = mapOf("trains" to R.id.trains, "discover" to R.id.discover,
            "station" to R.id.search, "settings" to R.id.settings)[screen]
            ?: error("unknown start.screen $screen")
        hub.findViewById<BottomNavigationView>(R.id.app_navigation_bar).selectedItemId = item
        snap(open(waitForStart(hub)), screen)
    }

    @Test
    fun aSearchWithoutMatchSaysSoInPlaceOfTheStations() {
        val home = startToHome()
        home.findViewById<TextView>(R.id.searchViewGare).text = "zzz"
        val message = home.findViewById<TextView>(R.id.no_search_station_result)
        waitFor { message.visibility == View.VISIBLE }
        assertEquals(home.getString(R.string.search_station_no_result), message.text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id.nearestStationsFrame).visibility)
    }

    @Test
    fun homeStartsTheSurveyGeofence_andASurveyStationAsksForItsSurvey() {
        // switched on by the published template: Bluetooth and location on, home starts the geofence
        val app = RuntimeEnvironment.getApplication()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        startToHome()
        val start = shadowOf(app).nextStartedService
        assertEquals(LocationServiceManager::class.java.name, start?.component?.className)
        assertEquals(300_000L, start!!.getLongExtra("BROADCAST_DELAY_MILLIS", 0))

        // the phone is placed in Paris Gare de Lyon's site, a survey station; the delay passes
        Robolectric.buildService(LocationServiceManager::class.java, start).create().startCommand(0, 1)
        NaoDevice.setPosition(Location("nao").apply { latitude = 48.84435; longitude = 2.3741 }, "venue21011")
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300_000))
        idle()
        // home, in front, asks for the station's survey
        val survey = ShadowDialog.getLatestDialog()
        assertTrue(survey is androidx.appcompat.app.AlertDialog && survey.isShowing)
        assertEquals("Comment s'est passé votre passage à Paris Gare de Lyon ? Répondez en une minute.",
            survey.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun theBoardListsTheStationsTrainsAndARowOpensThatTrainsDetails() {
        // The app is started (its splash screen sets the remote configuration up), then the hub's
        // trains tab opens the station's board.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java,
            "com.quavinia.digitalfactory.ares.presentation.firebaseinitprovider")
        waitForStart(Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get())
        val app = RuntimeEnvironment.getApplication()
        val board = open(PivActivity.newIntent(app, "87686006", "Paris Gare de Lyon", null,
            false, false, false, false, false, ""))
        // The departures page comes first: section headers, then the trains, each a row of its own.
        val list = board.findViewById<RecyclerView>(R.id.pivRecycleView)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        layout(board)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.timePivText) != null }
        val number = row.findViewById<TextView>(R.id.numTrainPiv).text.toString()
        assertTrue(row.height in 1 until list.height && number.isNotEmpty())

        row.performClick()
        val detailsIntent = waitForStart(board)
        assertEquals(PivDetailsActivity::class.java.name, detailsIntent.component?.className)
        val details = open(detailsIntent)
        val shown = details.findViewById<TextView>(R.id.train_number)
        waitFor { shown.text.isNotEmpty() }
        assertEquals(number, shown.text.toString())
    }

    @Test
    fun aTrainsInfoStaysInFrontWhenItsScreenIsMadeAgain() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java,
            "com.quavinia.digitalfactory.ares.presentation.firebaseinitprovider")
        val details = Robolectric.buildActivity(PivDetailsActivity::class.java, PivDetailsActivity.newIntent(
            RuntimeEnvironment.getApplication(), "87686006", "Paris Gare de Lyon", "6601", true, "TGV", "", "")).setup()
        idle()
        details.get().goToTrainShortTermsIno(emptyList())
        idle()
        // the phone is turned: the screen is made again from its saved state
        details.recreate()
        idle()
        assertTrue(details.get().supportFragmentManager.findFragmentById(R.id.content_frame) is TrainShortTermsInfoFragment)
    }

    @Test
    fun aFavouriteStationBecomesALauncherShortcut() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 48.8443; longitude = 2.3743; time = System.currentTimeMillis() })
        val home = startToHome()
        val nearest = home.findViewById<RecyclerView>(R.id.nearestStationRecycleView)
        waitFor { (nearest.adapter?.itemCount ?: 0) > 0 }
        layout(home)
        val row = nearest.findViewHolderForAdapterPosition(0)!!.itemView
        val name = row.findViewById<TextView>(R.id.stationTextView).text.toString()
        row.findViewById<View>(R.id.favoriteStationIcon).performClick()
        idle()

        // The next time home shows, it hands its favourites to the launcher.
        open(Intent(home, StationActivity::class.java))
        val shortcuts = home.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf(name), shortcuts.map { it.shortLabel.toString() })
        assertEquals(DeepLinkActivity::class.java.name, shortcuts.single().intent!!.component!!.className)
    }

    @Test
    fun aMessageSentDuringDoNotDisturbShowsOnceOnHome() {
        // Batch's server sends a campaign message while the app starts (do-not-disturb is on).
        Batch.Messaging.deliver(Bundle().apply { putString("title", "Bienvenue"); putString("body", "Réservez votre repas en gare.") })
        val home = startToHome()
        val shown = { ShadowDialog.getShownDialogs().filter { (it as? AlertDialog)?.let { d -> shadowOf(d).message.toString() } == "Réservez votre repas en gare." } }
        assertEquals(1, shown().size)
        // target/start-message.png: the message as it shows over home.
        shown().single().window!!.decorView.let { dialog ->
            val bitmap = Bitmap.createBitmap(dialog.width, dialog.height, Bitmap.Config.ARGB_8888)
            dialog.draw(Canvas(bitmap))
            File("target/start-message.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Once shown, the message is not held any more: home again shows nothing new.
        open(Intent(home, StationActivity::class.java))
        assertEquals(1, shown().size)
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun waitForStart(from: Activity): Intent {
        var next: Intent? = null
        waitFor { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    private fun snap(activity: Activity, name: String) {
        idle()
        layout(activity)
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/start-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(file.length() > 0)
    }
}
