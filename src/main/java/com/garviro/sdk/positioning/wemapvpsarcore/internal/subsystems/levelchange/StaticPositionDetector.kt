package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.google.ar.core.Frame
import com.google.ar.core.TrackingState
import dev.romainguy.kotlin.math.Float3
import java.util.LinkedList
import kotlin.math.sqrt

/**
 * Detects whether the user is standing still or dynamic (moving) based on their movement in the physical world.
 */
internal class StaticPositionDetector {
    /**
     * UNKNOWN is returned while not tracking and until tracking has lasted longer than one full
     * window.
     */
    enum class State {
        UNKNOWN,
        STATIC,
        DYNAMIC
        ;

        fun isStatic(): Boolean {
            return this == STATIC
        }
    }

    /**
     * The duration of the time window in seconds used to evaluate whether the user is static or dynamic.
     */
    private val windowDuration
        get() = WemapVPSARCoreConstants.StaticPositionDetector.WINDOW_DURATION_SECONDS

    /**
     * The radius of the geofence around the user's position used to evaluate movement.
     */
    private val geofenceRadius
        get() = WemapVPSARCoreConstants.StaticPositionDetector.GEOFENCE_RADIUS_METERS

    /**
     * LinkedList to maintain a rolling window of recent positions and their associated timestamps.
     */
    private val positionWindow = LinkedList<Pair<Float, Float3>>()

    /**
     * Time of the first tracked frame since tracking was last lost; null while not tracking.
     */
    private var initialTrackingTime: Float? = null

    internal fun detect(frame: Frame): State {
        val trackingState = frame.camera.trackingState
        // ARCore frame timestamps are in nanoseconds; dividing by 1e9 gives seconds.
        val currentTimestamp = frame.timestamp / 1_000_000_000f // Convert to seconds

        // Any loss of tracking restarts the warm-up, so a full window must pass again before
        // STATIC or DYNAMIC can be returned.
        if (trackingState != TrackingState.TRACKING) {
            // Reset window and tracking time if not tracking
            positionWindow.clear()
            initialTrackingTime = null
            return State.UNKNOWN
        }

        // Set initial tracking time when tracking starts
        if (initialTrackingTime == null) {
            initialTrackingTime = currentTimestamp
        }

        val pose = frame.androidSensorPose
        val (x, y, z) = pose.translation
        val currentPosition = Float3(x, y, z)

        // Add the current position and timestamp to the window
        positionWindow.add(currentTimestamp to currentPosition)

        // Remove old positions outside the window duration
        while (positionWindow.isNotEmpty() && (currentTimestamp - positionWindow.first.first) > windowDuration) {
            positionWindow.removeFirst()
        }

        // Only declare status if we've been tracking for the full window duration
        if (currentTimestamp - initialTrackingTime!! <= windowDuration) {
            return State.UNKNOWN
        }

        // Check if all positions in the window are within the geofence radius
        for ((_, position) in positionWindow) {
            // Each sample is compared with the newest position, not with the window's first one. A
            // single sample farther than geofenceRadius makes the state DYNAMIC.
            val distanceVector = currentPosition - position
            val distance = sqrt(distanceVector.x * distanceVector.x + distanceVector.y * distanceVector.y + distanceVector.z * distanceVector.z)
            if (distance > geofenceRadius) {
                return State.DYNAMIC
            }
        }

        // Reached only when every sample in the window is within the radius. The newest sample is
        // always present and lies at distance 0.
        return State.STATIC
    }
}
