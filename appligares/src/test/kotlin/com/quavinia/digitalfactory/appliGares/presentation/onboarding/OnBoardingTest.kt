/*
 * Runs onboarding on the real application against a BackendServer built for AppliGares, with both
 * location permissions granted and a GPS fix simulated through LocationManager. The
 * FusedLocationOverLocationManager shadow applies to the instrumented Play Services location
 * package. The test taps the onboarding button and waits for a proposal naming Paris Gare de Lyon.
 * It then confirms it and checks that HomeActivity is started and the station code is saved.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.presentation.HomeActivity
import com.quavinia.digitalfactory.appliGares.testing.FusedLocationOverLocationManager
import com.quavinia.digitalfactory.appliGares.testing.PivBackend
import com.quavinia.digitalfactory.appliGares.testing.Screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/**
 * Onboarding in the real MaGareApplication on the back-end stand-in: onboarding asks for the location,
 * the nearest-station worker finds the station at the device's GPS fix, the user takes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationOverLocationManager::class], instrumentedPackages = ["com.google.android.gms.location"])
class OnBoardingTest {

    /**
     * The server starts on a free port when the test instance is built, and its URL goes into the
     * appligares.api.url system property, which the test relies on to point the app's calls at it.
     */
    private val server = BackendServer.forAppliGares().start(0).also { System.setProperty("appligares.api.url", it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun atTheStation_onboardingProposesItAndTakingItOpensHome() {
        val app = RuntimeEnvironment.getApplication()
        PivBackend.online(app)
        Screen.animationsOff(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8443
            longitude = 2.3744
            // Both timestamps are set to the current time so the Location is complete, with a
            // nonzero time and elapsed-realtime stamp as the platform expects of a reported fix.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })

        // as the splash opens it on a first start
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, Intent(app, OnBoardingActivity::class.java)).setup().get()
        // takeIf turns a failed tap into null, so a non-null result means the onboarding button
        // was tapped.
        assertNotNull(Screen.waitFor { Screen.tap(app.getString(R.string.onboarding_text_button)).takeIf { it } })
        // Finding the station involves the worker and a server round trip, so this wait is longer
        // than the one for the tap.
        val proposed = Screen.waitFor(20_000) { Screen.texts().takeIf { texts -> texts.any { it.contains("Paris Gare de Lyon") } } }
        assertNotNull("no station proposed: ${Screen.texts()}", proposed)
        assertTrue(Screen.tap(app.getString(R.string.nearest_dialog_btn_confirm)))

        // nextStartedActivity gives the intent the onboarding activity started, so HomeActivity
        // must be what confirming launched.
        assertEquals(HomeActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity?.component?.className)
        // The chosen station's code is stored under SHARED_PREFERENCE_STATION_UIC_SEEN in the
        // app's preferences file.
        assertEquals("87686006", app.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)
            .getString("SHARED_PREFERENCE_STATION_UIC_SEEN", null))
    }
}
