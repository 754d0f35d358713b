package com.quavinia.digitalfactory.ares.presentation

import android.app.Application
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The ares resources as aapt links them: the station search screen inflates in the app theme
 * (Material parents from the libraries' res) and holds the views StationActivity looks up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AresResourcesTest {

    @Test
    fun stationSearchLayoutInflatesWithItsTabs() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.search_station_activity, null)

        assertNotNull(root.findViewById<TabLayout>(R.id.stationsTabs))
    }
}
