/*
 * Wraps the fused location provider so that callers can start and stop high-accuracy updates and
 * read each fix from locationFlow. startLocationUpdates registers locationCallback only when
 * location permission is granted and no listener is already running. The callback pushes each
 * result's last location into a channel, which is exposed as a flow. stopLocationUpdates clears
 * the flag and unregisters that same callback.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.location

import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.Permission
import com.quavinia.digitalfactory.appliGares.commons.tools.permissions.areAllPermissionsGranted
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Update interval in milliseconds passed to LocationRequest.Builder, so 5000 asks for a fix about
 * every 5 seconds.
 */
const val LOCATION_UPDATE_INTERVAL : Long = 5000

class LocationHelper @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * Set only after permission is confirmed, so a call made without permission can be retried
     * later.
     */
    private var isLocationListenerStarted = false

    private val fusedLocation = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Default rendezvous channel: trySend drops a fix when no collector is currently waiting.
     */
    private val locationChannel = Channel<Location>()

    val locationFlow: Flow<Location> = locationChannel.receiveAsFlow()

    fun startLocationUpdates() {

        if (isLocationListenerStarted) {
            return
        }

        // A minimum distance of 0 means updates are never filtered by how far the device moved.
        val locationUpdateRequest = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            LOCATION_UPDATE_INTERVAL
        ).setMinUpdateDistanceMeters(0f)
            .build()

        if (areAllPermissionsGranted(context, Permission.Location)) {

            isLocationListenerStarted = true

            fusedLocation.requestLocationUpdates(
                locationUpdateRequest,
                locationCallback,
                Looper.getMainLooper()
            )

        }
    }

    fun stopLocationUpdates() {
        // Resetting the flag lets a later startLocationUpdates register again.
        isLocationListenerStarted = false
        fusedLocation.removeLocationUpdates(locationCallback)
    }

    private val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)

            result.lastLocation?.run {
                locationChannel.trySend(this)
            }
        }
    }
}
