/*
 * Sits between MapLibre's location component and the SDK's LocationProcessor, acting at once as
 * location engine, compass engine and location provider. Coordinates and attitudes flow out of the
 * processor through subscriptions made at construction, are throttled by elapsed time, and are
 * then handed to the callback, looper and compass listeners that MapDefaultLocationSource holds,
 * read live through delegating getters. Location requests go to a custom LocationSource when one
 * is set, otherwise to the platform-backed default source. Processor errors are forwarded to the
 * same callback as failures, and every subscription is added to disposeBag.
 */
package com.garviro.sdk.map.internal.location

import android.app.PendingIntent
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.garviro.sdk.core.internal.extensions.disposedBy
import com.garviro.sdk.core.internal.extensions.runOnMainThread
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.RxBase
import com.garviro.sdk.core.internal.location.ILocationProvider
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.internal.location.LocationSourceManager
import com.garviro.sdk.core.location.LocationSource
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.map.helpers.MapConstants
import io.reactivex.rxjava3.core.Observable
import org.maplibre.android.location.CompassEngine
import org.maplibre.android.location.CompassListener
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult

internal class MapLocationEngine(
    private val locationProcessor: LocationProcessor,
    private val defaultLocationSource: MapDefaultLocationSource,
) : RxBase(),
    LocationEngine,
    CompassEngine,
    ILocationProvider {

    private val sourceManager: LocationSourceManager = LocationSourceManager.shared
    /**
     * Both timestamps start at construction, so an update arriving within one rate interval of
     * creation is dropped.
     */
    private var lastLocationUpdate = System.currentTimeMillis()
    private var lastAttitudeUpdate = System.currentTimeMillis()

    override val lastCoordinate: Coordinate?
        get() = locationProcessor.lastCoordinate
    override val lastRawCoordinate: Coordinate?
        get() = locationProcessor.lastRawCoordinate

    override val coordinate: Observable<Coordinate>
        get() = locationProcessor.coordinate

    override val rawCoordinate: Observable<Coordinate>
        get() = locationProcessor.rawCoordinate

    internal val rxError: Observable<Throwable>
        get() = locationProcessor.error

    /**
     * Assigning a source with no listener attaches sourceListener; a listener already set on the
     * source is kept, and null clears the manager's source.
     */
    internal var locationSource: LocationSource?
        get() = sourceManager.source
        set(value) {
            if (value != null && value.listener == null) value.listener = sourceListener
            sourceManager.source = value
        }

    /**
     * Brings the fixes of a source that reports through its listener to the processor. The SDK's
     * own sources submit to the processor themselves, their listener being the processor's.
     */
    private val sourceListener = object : LocationSourceListener {
        override fun onCoordinateChanged(coordinate: Coordinate) {
            // Compared by reference: when this very listener is installed as the processor's own,
            // the fix is not submitted again from here.
            if (locationProcessor.listener !== this) locationProcessor.submitCoordinate(coordinate)
        }
    }

    /**
     * Read on every access, so setCallbackInfo and resetCallbackInfo on the default source take
     * effect at once.
     */
    private val locationEngineCallback get() = defaultLocationSource.locationEngineCallback
    private val locationUpdateLooper get() = defaultLocationSource.locationUpdateLooper
    private val compassListeners get() = defaultLocationSource.compassListeners

    init {
        // Fires for every processed coordinate, whether it came from a custom source or from the
        // platform listener.
        locationProcessor.coordinate
            .subscribe {
                dispatchLocationUpdate(it.location)
            }
            .disposedBy(disposeBag)
        locationProcessor.attitude
            .subscribe { attitude ->
                dispatchHeadingUpdate(attitude.getHeadingDegrees().toFloat())
            }
            .disposedBy(disposeBag)
        rxError
            .subscribe {
                // Processor errors are wrapped in an Exception; while no callback is stored they
                // are dropped.
                locationEngineCallback?.onFailure(Exception(it))
            }
            .disposedBy(disposeBag)
    }

    override fun deinit() {
        super.deinit()
        Logger.v("deinit $this")
    }

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        defaultLocationSource.getLastLocation(callback)
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        // With a custom source, the request's interval and priority are not used: only the
        // callback and looper are stored and the source is started.
        if (locationSource != null) {
            defaultLocationSource.setCallbackInfo(callback, looper)
            locationSource?.start()
        } else {
            defaultLocationSource.requestLocationUpdates(request, callback, looper)
        }
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, pendingIntent: PendingIntent?) {
        defaultLocationSource.requestLocationUpdates(request, pendingIntent)
    }

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        // The custom source is stopped and the default source's platform listener is removed as
        // well, then the callback info is cleared.
        if (locationSource != null) {
            locationSource?.stop()
            defaultLocationSource.removeLocationUpdates(callback)
            defaultLocationSource.resetCallbackInfo()
        } else {
            defaultLocationSource.removeLocationUpdates(callback)
        }
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {
        defaultLocationSource.removeLocationUpdates(pendingIntent)
    }

    override fun addCompassListener(compassListener: CompassListener) {
        defaultLocationSource.addCompassListener(compassListener)
    }

    override fun removeCompassListener(compassListener: CompassListener) {
        defaultLocationSource.removeCompassListener(compassListener)
    }

    override fun getLastHeading(): Float {
        return defaultLocationSource.getLastHeading()
    }

    override fun getLastAccuracySensorStatus(): Int {
        return defaultLocationSource.getLastAccuracySensorStatus()
    }

    private fun dispatchLocationUpdate(location: Location) {
        // Without a stored callback the fix is dropped and the throttle timestamp is not advanced.
        val callback = locationEngineCallback ?: return
        // Example with a 500 ms rate: after a dispatch at t=1000, a fix at t=1300 is dropped and
        // one at t=1600 goes through and sets the timestamp to 1600.
        if (System.currentTimeMillis() - lastLocationUpdate < MapConstants.COORDINATE_UPDATE_RATE_MS) return
        lastLocationUpdate = System.currentTimeMillis()
        fun onSuccess() = callback.onSuccess(LocationEngineResult.create(location))
        // Delivers on the looper the requester gave, or on the main thread when it gave none.
        locationUpdateLooper?.let { Handler(it).post(::onSuccess) } ?: runOnMainThread {
            onSuccess()
        }
    }

    private fun dispatchHeadingUpdate(heading: Float) {
        // Same throttling as locations, but with no callback check, so the timestamp advances even
        // when no compass listener is registered.
        if (System.currentTimeMillis() - lastAttitudeUpdate < MapConstants.ATTITUDE_UPDATE_RATE_MS) return
        lastAttitudeUpdate = System.currentTimeMillis()
        // The listener list is read when the block runs on the main thread, not when the heading
        // arrived.
        runOnMainThread {
            compassListeners.forEach {
                it.onCompassChanged(heading)
            }
        }
    }
}
