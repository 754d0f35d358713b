/*
 * Feeds positions from the Google Play Services fused location provider into a LocationProcessor
 * obtained from DependencyManager. start() registers a high-accuracy request whose callback runs
 * on the main looper, and every location it delivers is wrapped in a Coordinate and submitted to
 * the processor. The processor also holds the listener exposed here. stop() removes that callback,
 * and a private flag makes a repeated start() or stop() log an error and return without touching
 * the client.
 */
package com.garviro.sdk.positioning.fusedgms

import android.content.Context
import android.os.Build
import android.os.Looper
import com.garviro.sdk.core.internal.DependencyManager
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.location.LocationSource
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.MapData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * [LocationSource] backed by the fused location provider of Google Play Services.
 *
 * @property fusedLocationClient provided by Google Play Services. Used to request and stop requesting location
 */
class GmsFusedLocationSource : LocationSource {

    /**
     * isAvailable checks only the Android version: true on API level S (31) and above, false
     * below.
     */
    companion object {

        /**
         * @return whether the current configuration supports the use of [GmsFusedLocationSource],
         *         and therefore whether you can suggest the use of it or display it to the user
         */
        fun isAvailable() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * Built on the first start(). It asks for an update about every 1000 ms, but lets updates
     * arrive as often as every 500 ms when they are ready sooner.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest.Builder(1000).apply {
            setMinUpdateIntervalMillis(500)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }.build()
    }

    /**
     * Runs on the main looper passed in start(). One result may carry several locations, and each
     * is submitted in list order. It reads locationProcessor, which both constructors assign
     * before start() can register this callback.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.locations.forEach { location ->
                locationProcessor.submitCoordinate(Coordinate(location))
            }
        }
    }

    private val locationProcessor: LocationProcessor

    private val fusedLocationClient: FusedLocationProviderClient

    /**
     * The value lives in the processor, not here, so whatever listener the processor holds is what
     * this getter returns.
     */
    override var listener: LocationSourceListener?
        get() = locationProcessor.listener
        set(value) { locationProcessor.listener = value }

    /**
     * Backs isStarted. It is set only after requestLocationUpdates returns and cleared only after
     * removeLocationUpdates.
     */
    private var started = false

    override val supportsHeading: Boolean get() = false

    override val isStarted: Boolean
        get() = started

    @Deprecated(
            "This method is replaced by `constructor(context: Context, mapData: MapData)` " +
                    "and will be removed in a next release",
            replaceWith = ReplaceWith("constructor(context: Context, mapData: MapData)")
    )
    constructor(context: Context) {
        Logger.f("Deprecated constructor used. Graph projection will not work even if requested. " +
                "Use `constructor(context: Context, mapData: MapData)` instead")

        // A null graph id and offline bundle give a processor without graph data, which is what
        // the log above warns about.
        locationProcessor = DependencyManager.getLocationProcessor(null, null)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    }

    constructor(context: Context, mapData: MapData) {
        // graphId is null when mapData has no extras, and then the processor gets only the offline
        // bundle.
        locationProcessor = DependencyManager.getLocationProcessor(
                graphId = mapData.extras?.graphId,
                offlineBundle = mapData.offlineBundle
        )

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    }

    override fun start() {
        if (isStarted) {
            Logger.e("$this already started")
            return
        }

        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        started = true
    }

    override fun stop() {
        if (!isStarted) {
            Logger.e("$this already stopped")
            return
        }

        // Removal matches by callback, so it must be the same locationCallback instance registered
        // in start().
        fusedLocationClient.removeLocationUpdates(locationCallback)
        started = false
    }

    /**
     * Only detaches the listener; if the source is still started, the request stays registered
     * until stop().
     */
    override fun deinit() {
        listener = null
    }

}
