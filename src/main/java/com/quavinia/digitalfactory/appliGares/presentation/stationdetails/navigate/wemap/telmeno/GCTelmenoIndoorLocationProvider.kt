/*
 * Adapts a Telmeno NAO indoor positioning handle to a Garviro LocationSource and a MapLibre
 * LocationEngine. The handle is created lazily on first use. startService synchronizes data,
 * reports Loading and starts positioning. NAO callbacks are turned into LocationStatus events for
 * one registered observer and into coordinates for the LocationSource listener. Each fix turns
 * altitude into a floor index, updates currentFloor and userPosition, then notifies both. start
 * and stop check isStarted, so repeated calls do not restart or re-stop the handle.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.telmeno

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import com.garviro.sdk.core.location.LocationSource
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Coordinate
import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOLocationHandle
import com.telmeno.naosdk.api.external.NAOLocationListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOServicesConfig
import com.telmeno.naosdk.api.external.NAOSyncListener
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.telmeno.naosdk.api.external.TPOWERMODE
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import kotlin.math.roundToInt
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult
import timber.log.Timber

class GCTelmenoIndoorLocationProvider
(
    private val context: Context,
    private val telmenoApiKey: String
) : LocationSource,
    NAOLocationListener,
    NAOSensorsListener,
    NAOSyncListener,
    LocationEngine {


    var userPosition: Coordinate? = null
        private set
    override var listener: LocationSourceListener? = null

    // onSynchronizationSuccess starts positioning only while this is true, and start clears it.
    private var shouldStart = false

    // Rounded floor index of the latest fix; it stays 0 until the first fix arrives.
    var currentFloor = 0

    // Built on first access, with this instance passed as both the location and the sensors
    // listener.
    private val naoLocationHandle by lazy {
        NAOLocationHandle(
            context,
            TelmenoIndoorLocationProviderServiceManager::class.java,
            telmenoApiKey,
            this,
            this
        )
    }

    // Holds what naoLocationHandle.start() returned, so a failed start leaves it false and a later
    // start call tries again.
    override var isStarted: Boolean = false

    private var telmeNoCallback: ((LocationStatus) -> Unit)? = null

    // Keeps only one observer, so a new call replaces the previous one; returns this for chaining.
    fun observeLoadingState(loadingCallback: ((LocationStatus) -> Unit)) =
        apply {
            telmeNoCallback = loadingCallback
        }

    // Power mode is set to HIGH before syncing, and the sync result comes back through
    // onSynchronizationSuccess or onSynchronizationFailure.
    fun downloadNaoResources() {
        naoLocationHandle.powerMode = TPOWERMODE.HIGH
        naoLocationHandle.synchronizeData(this)
    }

    // start is called right after the sync request and does not wait for the sync to finish.
    fun startService() = apply {
        naoLocationHandle.synchronizeData(this)
        telmeNoCallback?.invoke(LocationStatus.Loading())
        start()
    }

    override fun start() {
        if (!isStarted) {
            isStarted = naoLocationHandle.start()
            shouldStart = false
            NAOServicesConfig.startLoggingMeasurements()
        }
    }


    override fun stop() {
        if (isStarted) {
            naoLocationHandle.stop()
            isStarted = false
        }
    }


    // Stops the handle without checking isStarted and drops the observer, so later SDK events no
    // longer reach it.
    fun onRelease() {
        naoLocationHandle.stop()
        this.telmeNoCallback = null
    }


    override fun onLocationChanged(location: Location) {
        println("onLocationChanged: $location")

         Log.d("onLocationChanged:", "$location")

        val locationCopy = Location("TelmeNo")
        locationCopy.latitude = location.latitude
        locationCopy.longitude = location.longitude
        locationCopy.time = System.currentTimeMillis()
        var floor = location.altitude

        // Altitude is reported as floor index times 5
        floor /= 5
        Logger.log("getCurrentPosition  -> $floor")

        val floorInt = floor.roundToInt()

        val position = telmenoLocationToCoordinate(location)
        currentFloor = floorInt
        println("floorChanged: $floorInt $floorInt")
        // The observer gets the raw SDK location and the rounded floor before userPosition and the
        // listener are updated.
        telmeNoCallback?.invoke(LocationStatus.LocationChangedState(location, floorInt))
        userPosition = position


        listener?.onCoordinateChanged(
            coordinate = position
        )
    }

    private fun telmenoLocationToCoordinate(location: Location): Coordinate {
        val locationCopy = Location("TelmeNo")
        locationCopy.latitude = location.latitude
        locationCopy.longitude = location.longitude
        locationCopy.time = System.currentTimeMillis()
        val verticalAccuracy = location.extras?.getFloat("vertical_accuracy")
        // A fix counts as having no level when it has no altitude or its vertical_accuracy extra
        // equals -500.0f.
        val fakePosition = !location.hasAltitude() || (location.hasAltitude() && verticalAccuracy == -500.0f)
        return Coordinate(
            location = locationCopy,
            levels = if (fakePosition) {
                emptyList()
            } else {
                // Unlike currentFloor, this level is not rounded: altitude 7.0 gives level 1.4.
                listOf((location.altitude / 5).toFloat())
            }
        )
    }

    override fun onLocationStatusChanged(status: TNAOFIXSTATUS?) {
        // An error is reported only while no position has been received yet; after the first fix,
        // any status change just reports Loading(false).
        if (status != TNAOFIXSTATUS.NAO_FIX_AVAILABLE && userPosition == null) {
            telmeNoCallback?.invoke(LocationStatus.ErrorNao(context.getString(R.string.error_wemap_navigation)))
        } else {
            telmeNoCallback?.invoke(LocationStatus.Loading(false))
        }
    }

    // SDK errors go to both consumers: the listener gets the raw message and the observer gets a
    // localized error.
    override fun onError(code: NAOERRORCODE?, message: String?) {
        listener?.onError(Throwable(message))
        telmeNoCallback?.invoke(LocationStatus.ErrorNao(context.getString(R.string.error_wemap_navigation)))
    }

    override fun requiresBLEOn() {
        telmeNoCallback?.invoke(LocationStatus.ErrorPermission(context.getString(R.string.bluetooth_deactivated_msg)))
    }

    override fun requiresLocationOn() {
        telmeNoCallback?.invoke(LocationStatus.ErrorPermission(context.getString(R.string.localisation_deactivated_msg)))
    }

    override fun requiresCompassCalibration() {
    }

    override fun onBleError(errorCode: Int) {
        Timber.e("TelmeNoLocationError: a BLEError occurs with code $errorCode")
    }

    override fun requiresWifiOn() {
    }

    // A finished sync does nothing unless shouldStart is set.
    override fun onSynchronizationSuccess() {
        if (shouldStart) {
            start()
        }
    }

    override fun onSynchronizationFailure(code: NAOERRORCODE?, message: String?) {
        listener?.onError(Throwable(message))
        telmeNoCallback?.invoke(LocationStatus.ErrorNao(context.getString(R.string.error_wemap_navigation)))
    }

    override val supportsHeading: Boolean
        get() = false

    // MapLibre requests only start or stop the NAO handle. The callback is not stored, so
    // positions reach consumers only through listener and the status observer.
    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?
    ) {
        start()
    }


    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        stop()
    }


    override fun onEnterSite(sitename: String?) {
    }


    override fun onExitSite(sitename: String?) {
    }


    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
    }


    override fun deinit() {
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callbackPendingIntent: PendingIntent?
    ) {
    }

    override fun removeLocationUpdates(callbackPendingIntent: PendingIntent?) {
    }

    // Status events sent to the observer registered with observeLoadingState. LocationChangedState
    // carries the rounded floor next to the raw location.
    sealed interface LocationStatus {
        data class Loading(val isLoading: Boolean = true) : LocationStatus
        data class ErrorPermission(val message: String = "") : LocationStatus
        data class ErrorNao(val message: String = "") : LocationStatus
        data class LocationChangedState(var location: Location?, val currentFloor: Int) :
            LocationStatus
    }
}
