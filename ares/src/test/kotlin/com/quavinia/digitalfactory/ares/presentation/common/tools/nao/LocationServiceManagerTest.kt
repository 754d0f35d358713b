/*
 * Creates LocationServiceManager as a Robolectric service and puts one satisfaction station into
 * its private list. It then checks that sendNotifyBroadcast for that station's uic posts exactly
 * one notification, titled with the station's survey title. Robolectric's receiver export-flag
 * validation is switched on during the test.
 */
package com.quavinia.digitalfactory.ares.presentation.common.tools.nao

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationServiceManagerTest {

    @After
    fun stop() {
        // The property is global to the JVM, so it is cleared after each test to keep it out of
        // the others.
        System.clearProperty("robolectric.validateReceiverExportFlags")
    }

    @Test
    fun aSurveyNotificationWithTheAppInFrontIsShownOnAndroid14() {
        // Android 14 refuses, for an app targeting it, a runtime receiver with no export flag
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        val app: Application = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val service = Robolectric.buildService(LocationServiceManager::class.java).create().get()
        // Set by reflection because the field is private; the fifth value, "Survey", is the title
        // the assertion expects.
        LocationServiceManager::class.java.getDeclaredField("satisfactionStations").apply { isAccessible = true }
            .set(service, listOf(SatisfactionStation("venue21011", "87686006", "Paris Gare de Lyon", "", "Survey", "One minute")))

        service.sendNotifyBroadcast("87686006")
        // Idling the main looper lets the queued broadcast delivery run before the notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Survey"), shown.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() })
    }
}
