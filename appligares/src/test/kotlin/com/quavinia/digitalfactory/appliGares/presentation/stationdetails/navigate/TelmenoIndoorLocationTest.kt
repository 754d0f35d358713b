package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import android.app.Application
import android.location.Location
import android.os.Looper
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Coordinate
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.telmeno.GCTelmenoIndoorLocationProvider
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.telmeno.GCTelmenoIndoorLocationProvider.LocationStatus
import com.telmeno.naosdk.standin.NaoDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 27: the station map's NAO provider reports the position of the NAO device as an indoor
 * coordinate (floor = altitude / 5) to the garviro location listener.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelmenoIndoorLocationTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        NaoDevice.setPosition(null, null)
    }

    @Test
    fun naoPositionReachesTheMapAsIndoorCoordinate() {
        val coordinates = mutableListOf<Coordinate>()
        val statuses = mutableListOf<LocationStatus>()
        val provider = GCTelmenoIndoorLocationProvider(context, "nao-key")
        provider.listener = object : LocationSourceListener {
            override fun onCoordinateChanged(coordinate: Coordinate) {
                coordinates += coordinate
            }
        }
        provider.observeLoadingState { statuses += it }.startService()
        assertTrue(provider.isStarted)

        NaoDevice.setPosition(Location("nao").apply {
            latitude = 48.8443
            longitude = 2.3744
            altitude = 10.0
        }, "gare-de-lyon")
        shadowOf(Looper.getMainLooper()).idle()

        val coordinate = coordinates.last()
        assertEquals(48.8443, coordinate.latitude, 1e-9)
        assertEquals(2.3744, coordinate.longitude, 1e-9)
        assertEquals(listOf(2f), coordinate.levels)
        assertEquals(2, provider.currentFloor)
        assertTrue(statuses.any { it is LocationStatus.LocationChangedState && it.currentFloor == 2 })

        provider.stop()
        assertFalse(provider.isStarted)
    }

    @Test
    fun blankKeyIsRefusedWithNaoError() {
        val statuses = mutableListOf<LocationStatus>()
        val provider = GCTelmenoIndoorLocationProvider(context, " ")
        provider.observeLoadingState { statuses += it }.startService()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(provider.isStarted)
        assertTrue(statuses.last() is LocationStatus.ErrorNao)
    }
}
