/*
 * Checks the values that the remote-config helpers return once Firebase is initialised but before
 * any remote values are fetched: no satisfaction stations, and isNoel off.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.app.Application
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FireBaseConfigExtensionsTest {

    @Test
    fun noSurveyStationsBeforeAnyRemoteConfig() {
        // Robolectric gives each test a fresh application, so each test initialises Firebase
        // before reading the helpers.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        assertEquals(0, getSatisfactionStations().size)
    }

    @Test
    fun noChristmasLookBeforeAnyRemoteConfig() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        assertFalse(getConfig().isNoel)
    }
}
