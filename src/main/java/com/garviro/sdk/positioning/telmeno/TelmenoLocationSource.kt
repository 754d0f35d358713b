/*
 * Wraps a NAOLocationHandle as a LocationSource: its location fixes are converted to Coordinate
 * and submitted to a LocationProcessor, and its errors are submitted as throwables. Both
 * constructors begin a data synchronization. start() starts the handle only once
 * onSynchronizationSuccess has set dataSynchronized; otherwise it records shouldStart so that the
 * success callback starts it later, and stop() cancels that pending request. Each NAO callback is
 * also passed unchanged to the optional rawLocationListener or rawSensorsListener.
 */
package com.garviro.sdk.positioning.telmeno

import android.content.Context
import android.location.Location
import com.garviro.sdk.core.internal.DependencyManager
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.location.LocationSource
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.MapData
import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOLocationHandle
import com.telmeno.naosdk.api.external.NAOLocationListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOSyncListener
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.telmeno.naosdk.api.external.TPOWERMODE

class TelmenoLocationSource : LocationSource,
    NAOLocationListener, NAOSensorsListener, NAOSyncListener {

    companion object {

        /**
         * Constant true, with no version or device check.
         */
        const val isAvailable = true

        /**
         * Copies only latitude and longitude into a new Location stamped with the current clock,
         * not the input's time. A level is added when the input has an altitude and its
         * vertical_accuracy extra is not -500. The level is altitude divided by 5, so an altitude
         * of 12.5 gives level 2.5. With null extras, verticalAccuracy is null, which differs from
         * -500, so a present altitude still yields a level.
         */
        fun telmenoLocationToCoordinate(location: Location): Coordinate {
            val verticalAccuracy = location.extras?.getFloat("vertical_accuracy")
            return Coordinate(
                location = Location("TelmeNo").apply {
                    latitude = location.latitude
                    longitude = location.longitude
                    time = System.currentTimeMillis()
                },
                levels = if (location.hasAltitude() &&
                        (!location.hasAltitude() || verticalAccuracy != -500f)
                ) {
                    listOf((location.altitude / 5).toFloat())
                } else {
                    emptyList()
                }
            )
        }

    }

    /**
     * Put at the front of each debug log line written by the callbacks below.
     */
    private val prefix = "TelmenoLocationSource: "

    private val locationProcessor: LocationProcessor

    private val naoLocationHandle: NAOLocationHandle

    override var listener: LocationSourceListener?
        get() = locationProcessor.listener
        set(value) { locationProcessor.listener = value }

    /**
     * Only start() and stop() change it, so it is true only while the handle has been started and
     * not yet stopped.
     */
    override var isStarted = false
        private set

    override val supportsHeading: Boolean get() = false

    /**
     * Reads and writes go straight to the handle, and no local copy is kept.
     */
    var powerMode : TPOWERMODE
        get() = naoLocationHandle.powerMode
        set(powerModeValue) {
            naoLocationHandle.powerMode = powerModeValue
        }

    /**
     * Gets every NAOLocationListener callback except onError, with the original Location before
     * conversion. It is null by default and cleared by deinit().
     */
    var rawLocationListener : NAOLocationListener? = null

    /**
     * Gets every NAOSensorsListener callback. It is null by default and cleared by deinit().
     */
    var rawSensorsListener : NAOSensorsListener? = null

    constructor(context: Context, mapData: MapData, telmenoApiKey: String) {
        naoLocationHandle = NAOLocationHandle(context, TelmenoLocationSourceServiceManager::class.java, telmenoApiKey, this, this)

        locationProcessor = DependencyManager.getLocationProcessor(
                graphId = mapData.extras?.graphId,
                offlineBundle = mapData.offlineBundle
        )

        // Synchronization is requested last, after locationProcessor is assigned, so a sync
        // callback can submit an error to it.
        naoLocationHandle.synchronizeData(this)
    }

    @Deprecated(
            "This method is replaced by `constructor(context: Context, mapData: MapData, " +
                    "telmenoApiKey: String)` and will be removed in a next release",
            replaceWith = ReplaceWith("constructor(context: Context, mapData: MapData, telmenoApiKey: String)")
    )
    constructor(context: Context, telmenoApiKey: String) {
        Logger.f("Deprecated constructor used. Graph projection will not work even if requested. " +
                "Use `constructor(context: Context, mapData: MapData, telmenoApiKey: String)` instead")

        naoLocationHandle = NAOLocationHandle(context, TelmenoLocationSourceServiceManager::class.java, telmenoApiKey, this, this)

        // A null graph id and offline bundle give a processor without graph data, as the log above
        // warns.
        locationProcessor = DependencyManager.getLocationProcessor(null, null)

        naoLocationHandle.synchronizeData(this)
    }

    /**
     * True while a start() call waits for synchronization. A successful start() and any stop()
     * clear it.
     */
    private var shouldStart = false

    /**
     * Set only by onSynchronizationSuccess and never reset, so later start() calls go straight to
     * the handle.
     */
    private var dataSynchronized = false

    override fun start() {
        if (isStarted)
            return

        // Example: start() before sync sets shouldStart. Sync success then sets dataSynchronized
        // and calls start() again, which takes this branch and starts the handle.
        if (dataSynchronized) {
            naoLocationHandle.start()
            isStarted = true
            shouldStart = false
        } else {
            shouldStart = true
        }
    }

    override fun stop() {
        // Cleared before the isStarted check so that stop() also cancels a start still waiting for
        // synchronization.
        shouldStart = false
        if (!isStarted)
            return

        naoLocationHandle.stop()
        isStarted = false
    }

    override fun deinit() {
        listener = null
        rawLocationListener = null
        rawSensorsListener = null
    }

    // NAOLocationListener callback
    override fun onLocationChanged(location: Location) {
        Logger.d("$prefix onLocationChanged: $location")
        rawLocationListener?.onLocationChanged(location)
        // The raw listener has already received the unconverted Location at this point.
        val coordinate = telmenoLocationToCoordinate(location)
        locationProcessor.submitCoordinate(coordinate)
    }

    // NAOLocationListener callback
    override fun onLocationStatusChanged(fixStatus: TNAOFIXSTATUS?) {
        Logger.d("$prefix onLocationStatusChanged - $fixStatus")
        rawLocationListener?.onLocationStatusChanged(fixStatus)
    }

    // NAOLocationListener callback
    override fun onEnterSite(siteId: String?) {
        Logger.d("$prefix onEnterSite - $siteId")
        rawLocationListener?.onEnterSite(siteId)
    }

    // NAOLocationListener callback
    override fun onExitSite(siteId: String?) {
        Logger.d("$prefix onExitSite - $siteId")
        rawLocationListener?.onExitSite(siteId)
    }

    // NAOLocationListener callback
    override fun onError(errorCode: NAOERRORCODE?, message: String?) {
        // Only the message is kept, not errorCode. A null message gives a Throwable without a
        // message, and the raw listener is not told.
        locationProcessor.submitError(Throwable(message))
    }

    // NAOSensorsListener callback
    override fun requiresCompassCalibration() {
        Logger.d("$prefix requiresCompassCalibration")
        rawSensorsListener?.requiresCompassCalibration()
    }

    // NAOSensorsListener callback
    override fun requiresWifiOn() {
        Logger.d("$prefix requiresWifiOn")
        rawSensorsListener?.requiresWifiOn()
    }

    // NAOSensorsListener callback
    override fun requiresBLEOn() {
        Logger.d("$prefix requiresBLEOn")
        rawSensorsListener?.requiresBLEOn()
    }

    // NAOSensorsListener callback
    override fun onBleError(bleErrorCode: Int) {
        Logger.d("$prefix onBleError($bleErrorCode)")
        rawSensorsListener?.onBleError(bleErrorCode)
        // BLE errors go both to the raw sensors listener and, as a Throwable, to the processor.
        locationProcessor.submitError(Throwable("BleError: $bleErrorCode"))
    }

    // NAOSensorsListener callback
    override fun requiresLocationOn() {
        Logger.d("$prefix requiresLocationOn")
        rawSensorsListener?.requiresLocationOn()
    }

    // NAOSyncListener callback
    override fun onSynchronizationSuccess() {
        // Set before start() is called so that start() takes the branch that actually starts the
        // handle.
        dataSynchronized = true
        if (!shouldStart) return
        start()
    }

    // NAOSyncListener callback
    override fun onSynchronizationFailure(errorCode: NAOERRORCODE?, message: String?) {
        // Submits an Error rather than an Exception. dataSynchronized stays false, so a pending
        // start stays pending, because nothing here retries the synchronization.
        locationProcessor.submitError(Error(message))
    }

}
