/*
 * Three independent tests share one BackendServer, started once for the class and stopped after
 * all tests. Its URL is published as the appligares.api.url system property before any test runs.
 * Two tests build StationListWidgetActivity from an ACTION_APPWIDGET_CONFIGURE intent, as a
 * launcher would, and drive its screen through Screen helpers that wait, type and tap by visible
 * text. The third sends a tag broadcast and looks for the analytics line in Robolectric's log.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationListWidgetActivity
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.server.BackendServer

/**
 * The home-screen widget's own screens and receivers in the real MaGareApplication, on the
 * back-end stand-in: a new widget opens its station choice, where its station and trains are
 * chosen, and the analytics broadcast of the widget's actions.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetFromTheAppTest {

    companion object {
        /**
         * lateinit because JUnit calls startBackEnd before any test instance exists, and the value
         * must outlive every instance.
         */
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            server = BackendServer.forAppliGares().start(0)
            System.setProperty("appligares.api.url", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() = server.stop()
    }

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun newWidget_opensTheWidgetStationChoice() {
        PivBackend.online(app)
        Screen.animationsOff(app)
        // as the launcher asks for the configuration of the widget just placed
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, StationListWidgetActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)
        // Widget id 42 is never bound in this test. Only the station-choice title and the activity
        // not finishing are checked.
        val activity = Robolectric.buildActivity(StationListWidgetActivity::class.java, intent).setup().get()

        val title = app.getString(R.string.search_station_widget_title)
        // takeIf keeps the waitFor block null until the title is on screen, so a null result means
        // the title never appeared in time.
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.texts().takeIf { it.contains(title) } })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun widgetConfiguration_searchedStationAndChosenFilter_areSavedForTheWidget() {
        PivBackend.online(app)
        Screen.animationsOff(app)
        // the widget the launcher has just bound, whose configuration it asks for
        val widget = AppWidgetProviderInfo().apply { provider = ComponentName(app, MaGareWidgetReceiver::class.java) }
        // Unlike the first test, id 43 is bound to MaGareWidgetReceiver beforehand, so the
        // configuration can be saved and the widget redrawn for that id.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(43, widget)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, StationListWidgetActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 43)
        val activity = Robolectric.buildActivity(StationListWidgetActivity::class.java, intent).setup().get()

        // the station searched by name and picked, then its main-line trains, which run both ways
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.type(app.getString(R.string.search_station), "Part-Dieu").takeIf { it } })
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.tap("Lyon Part-Dieu").takeIf { it } })
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.tap("Grandes lignes").takeIf { it } })
        val arrivals = app.getString(R.string.piv_tab_title_arr)
        val confirm = app.getString(R.string.text_widget_confirm)
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.texts().takeIf { arrivals in it } })
        // With no direction chosen, tapping confirm must return false. After arrivals is tapped,
        // the same tap must succeed.
        assertFalse("confirmed before a direction is chosen", Screen.tap(confirm))
        assertTrue(Screen.tap(arrivals))
        assertNotNull("${Screen.texts()}", Screen.waitFor { Screen.tap(confirm).takeIf { it } })

        // A completed configuration finishes with RESULT_OK and hands the launcher the same widget
        // id in its result intent.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(43, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        // The saved config holds the station's uic and name, the filter "gl" saved after "Grandes
        // lignes" was tapped, and false after arrivals was tapped.
        assertEquals(WidgetConfig("87723197", "Lyon Part-Dieu", "gl", false), MaGareSharedPrefsUtil.loadWidgetConfig(app, 43))
        // and the widget redrawn for it: the views Glance gave the AppWidgetManager name the station
        val shown = ArrayList<View>()
        // getViewFor stays null until views exist for 43. findViewsWithText fills shown, and the
        // block returns its first view or null. So waitFor polls until the redrawn views carry the
        // station name.
        assertNotNull(Screen.waitFor {
            shadowOf(AppWidgetManager.getInstance(app)).getViewFor(43)?.findViewsWithText(shown, "Lyon Part-Dieu", View.FIND_VIEWS_WITH_TEXT)
            shown.firstOrNull()
        })
    }

    @Test
    fun widgetTagBroadcast_reachesPianoThroughTheAnalysisReceiver() {
        // as RefreshAction sends it
        app.sendBroadcast(
            WidgetAnalysisBroadcastReceiver.sendTagIntent("click.action", mapOf("click" to "Actualiser", "travel_station_name" to "Lyon"))
        )
        // The receiver runs only once the main looper is idled, so the log line exists only after
        // this step.
        shadowOf(Looper.getMainLooper()).idle()

        val sent = ShadowLog.getLogsForTag("PianoAnalytics").map { it.msg }
        // The event name and both property values must appear together in a single log message.
        assertTrue(sent.toString(), sent.any { it.contains("click.action") && it.contains("Actualiser") && it.contains("Lyon") })
    }
}
