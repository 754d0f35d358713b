package com.quavinia.digitalfactory.appliGares.presentation.widget

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The home-screen widget's own screens and receivers in the real MaGareApplication: job 35 (the
 * analytics broadcast of the widget's actions).
 */
@RunWith(RobolectricTestRunner::class)
class WidgetFromTheAppTest {

    @Test
    fun widgetTagBroadcast_reachesPianoThroughTheAnalysisReceiver() {
        val app = RuntimeEnvironment.getApplication()

        // as RefreshAction sends it
        app.sendBroadcast(
            WidgetAnalysisBroadcastReceiver.sendTagIntent("click.action", mapOf("click" to "Actualiser", "travel_station_name" to "Lyon"))
        )
        shadowOf(Looper.getMainLooper()).idle()

        val sent = ShadowLog.getLogsForTag("PianoAnalytics").map { it.msg }
        assertTrue(sent.toString(), sent.any { it.contains("click.action") && it.contains("Actualiser") && it.contains("Lyon") })
    }
}
