/*
 * Serves MapLibre as both location engine and compass engine on top of Android's LocationManager,
 * but sends every platform fix into the shared LocationProcessor instead of to the engine
 * callback. A location request picks a provider from the request priority and registers either the
 * internal listener or a PendingIntent. The last location and heading are read back from the
 * processor's latest coordinate and attitude. The stored callback, looper and compass listeners
 * are only kept here; MapLocationEngine reads them when it dispatches updates, so setCallbackInfo
 * must run before dispatching can reach anyone, and resetCallbackInfo stops it.
 */
package com.garviro.sdk.map.internal.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.location.Criteria
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Heading
import org.maplibre.android.location.CompassEngine
import org.maplibre.android.location.CompassListener
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult

internal class MapDefaultLocationSource(context: Context, private val locationProcessor: LocationProcessor) :
    LocationEngine, CompassEngine {
    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Overwritten on every request with whatever getBestProvider chose.
     */
    private var currentProvider = LocationManager.PASSIVE_PROVIDER
    /**
     * Internal and mutable because MapLocationEngine reads these three through getters to deliver
     * updates; nothing in this class calls the callback except getLastLocation's own argument or
     * notifies the compass listeners.
     */
    internal var locationEngineCallback: LocationEngineCallback<LocationEngineResult>? = null
    internal var locationUpdateLooper: Looper? = null
    internal var compassListeners: MutableList<CompassListener> = arrayListOf()

    private val lastCoordinate: Coordinate?
        get() = locationProcessor.lastCoordinate

    private val lastAttitude: Attitude?
        get() = locationProcessor.lastAttitude

    @SuppressLint("MissingPermission")
    private val locationListener =
        LocationListener { location -> locationProcessor.submitCoordinate(Coordinate(location)) }

    internal fun setCallbackInfo(
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        locationEngineCallback = callback
        locationUpdateLooper = looper
    }

    internal fun resetCallbackInfo() {
        locationEngineCallback = null
        locationUpdateLooper = null
    }

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        // Succeeds even before any fix exists, in which case the result carries a null location.
        callback.onSuccess(LocationEngineResult.create(lastCoordinate?.location))
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        // The callback is stored rather than registered; the platform listener feeds the
        // processor.
        setCallbackInfo(callback, looper)
        currentProvider = getBestProvider(
            request.priority
        )
        // Interval is the minimum time in milliseconds and displacement the minimum distance in
        // meters between platform updates.
        locationManager.requestLocationUpdates(
            currentProvider,
            request.interval,
            request.displacement,
            locationListener,
            looper
        )
    }

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) {
        // A null intent is ignored: nothing is registered and the current provider stays as it
        // was.
        pendingIntent ?: return
        currentProvider = getBestProvider(
            request.priority
        )
        locationManager.requestLocationUpdates(
            currentProvider,
            request.interval,
            request.displacement,
            pendingIntent
        )
    }

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        // The callback argument is not used; the single shared listener is removed whichever
        // callback is passed.
        locationManager.removeUpdates(locationListener)
        resetCallbackInfo()
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {
        pendingIntent ?: return
        locationManager.removeUpdates(pendingIntent)
    }

    override fun addCompassListener(compassListener: CompassListener) {
        // Keeps each listener at most once, so a listener added twice is removed by one call.
        if (!compassListeners.contains(compassListener)) {
            compassListeners.add(compassListener)
        }
    }

    override fun removeCompassListener(compassListener: CompassListener) {
        compassListeners.remove(compassListener)
    }

    override fun getLastHeading(): Float {
        // Falls back to 0 when no attitude has been processed yet, which cannot be told apart from
        // a real heading of 0.
        return lastAttitude?.let {
            Heading.fromDeviceAttitude(it).value.toFloat()
        } ?: 0f
    }

    override fun getLastAccuracySensorStatus(): Int {
        // Always reports -1; no sensor accuracy is tracked here.
        return -1
    }

    /**
     * Example: PRIORITY_NO_POWER gives the passive provider; any other priority gives the fused
     * provider on API 31 and above, else the best enabled provider for the criteria, and a null
     * there (none enabled) also falls back to passive.
     */
    private fun getBestProvider(priority: Int): String {
        return when (priority) {
            LocationEngineRequest.PRIORITY_NO_POWER -> LocationManager.PASSIVE_PROVIDER
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    LocationManager.FUSED_PROVIDER
                } else {
                    locationManager.getBestProvider(getCriteria(priority), true)
                }
        } ?: LocationManager.PASSIVE_PROVIDER
    }

    private fun getCriteria(priority: Int): Criteria {
        val criteria = Criteria()
        criteria.setAccuracy(priorityToAccuracy(priority))
        criteria.isCostAllowed = true
        criteria.setPowerRequirement(priorityToPowerRequirement(priority))
        return criteria
    }

    private fun priorityToAccuracy(priority: Int): Int {
        return when (priority) {
            // High-accuracy and balanced both ask for fine accuracy; low-power and any other
            // priority ask for coarse.
            LocationEngineRequest.PRIORITY_HIGH_ACCURACY, LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY -> Criteria.ACCURACY_FINE
            else -> Criteria.ACCURACY_COARSE
        }
    }

    private fun priorityToPowerRequirement(priority: Int): Int {
        return when (priority) {
            // So a balanced request becomes fine accuracy with medium power, and a low-power one
            // coarse accuracy with low power.
            LocationEngineRequest.PRIORITY_HIGH_ACCURACY -> Criteria.POWER_HIGH
            LocationEngineRequest.PRIORITY_BALANCED_POWER_ACCURACY -> Criteria.POWER_MEDIUM
            else -> Criteria.POWER_LOW
        }
    }
}
