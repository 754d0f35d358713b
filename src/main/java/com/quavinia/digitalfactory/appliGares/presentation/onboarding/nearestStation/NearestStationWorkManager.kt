/*
 * Finds the station nearest to the device as a background WorkManager job. doWork subscribes to
 * fused location updates and to the station use case flow. It waits for the first pairing that
 * carries a finished station result. It then measures every station that has coordinates against
 * that position and returns the closest one within a Remote Config radius as output Data. The
 * location listener is removed once that wait ends.
 */
package com.quavinia.digitalfactory.appliGares.presentation.onboarding.nearestStation

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.appliGares.presentation.stationList.getDistance
import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.getStations.GetAllStationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch

/**
 * WorkManager supplies the context and parameters through assisted injection, while Hilt supplies
 * the use case. The FlowPreview opt-in is needed for Flow.timeout.
 */
@OptIn(FlowPreview::class)
@HiltWorker
class NearestStationWorkManager @AssistedInject
     constructor(
        @Assisted appContext: Context,
        @Assisted workerParams: WorkerParameters,
        private val getAllStationUseCase: GetAllStationUseCase,
    ) : CoroutineWorker(appContext, workerParams) {
        // Pairs the latest location with the latest station result emitted by combine.
        private data class CombineLocationStation(val location: Location, val stations: GCResult<List<Station>>)

        // Shared by listenToLocation for both registering and removing the callback.
        private val fusedLocation: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appContext)
        // Keys of the output Data on success; readers must look values up with these same
        // constants.
        companion object {
            const val STATION_NAME = "STATION_NAME"
            const val STATION_UIC = "STATION_UIC"
            const val STATION_MAP_TYPE = "STATION_MAP_TYPE"
        }
        override suspend fun doWork(): Result {
            return try {
                val userLocationFlow = listenToLocation()
                val stations = getAllStationUseCase.invoke()
                // combine emits only after both flows have produced a value, then again on each
                // new value from either. If nothing is emitted for 10 seconds, timeout throws. The
                // filter skips any station result other than Success or Error, and first cancels
                // the upstream, which ends location updates.
                val nearestStationResult = combine(userLocationFlow, stations) { location, stations ->
                    CombineLocationStation(location, stations)
                }
                .timeout(10.seconds)
                .filter { it.stations is GCResult.Success || it.stations is GCResult.Error }
                .first()

                // An Error result, or any other state, ends in failure with no output.
                if(nearestStationResult.stations is GCResult.Success) {
                    // Stations lacking either coordinate are dropped, since the distance call
                    // needs both.
                    val allStations = nearestStationResult.stations.data.filter { (it.latitude != null && it.longitude != null) }
                    // The Remote Config value is divided by 1000; the default 150 becomes 0.15,
                    // and this is compared against the values returned by the getDistance
                    // overload.
                    val maxDistance = (getDistance() / 1000).toFloat()
                    // Each station is copied with its distance to the captured location. Null
                    // distances are discarded, and the rest are sorted ascending so that first is
                    // the closest.
                    val nearestStations = allStations.map {
                        it.copy(
                            distance = getDistance(
                                it.latitude,
                                it.longitude,
                                nearestStationResult.location.latitude,
                                nearestStationResult.location.longitude,
                            ),
                        )
                    }.filter { (it.distance != null && it.distance!! <= maxDistance) }.sortedBy { it.distance }

                    // No station within range yields failure rather than empty output.
                    if(nearestStations.isNotEmpty()) {
                        val station = nearestStations.first()
                        val data = Data.Builder()
                            .putString(STATION_NAME, station.name)
                            .putString(STATION_UIC, station.uic)
                            .putString(STATION_MAP_TYPE, station.mapType)
                            .build()
                        return Result.success(data)
                    }
                    return Result.failure()
                }
                Result.failure()
            } catch(e: Exception) {
                // Any exception, such as the timeout or a missing location permission, becomes
                // failure, not retry.
                Result.failure()
            }
        }

        // Lint is silenced here, so the location permission must already be granted before this
        // worker runs.
        @SuppressLint("MissingPermission")
        private fun listenToLocation(): Flow<Location> {
            // Updates come every 5000 ms with high accuracy, but only once the device has moved at
            // least 1000 m.
            val locationRequest = LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                5000,
            )
                .setMinUpdateDistanceMeters(1000f)
                .build()

            return callbackFlow {
                // The callback is not suspending, so each non-null lastLocation is sent from a
                // coroutine launched in the flow's scope.
                val locationCallback = object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        super.onLocationResult(result)
                        result.lastLocation?.let { location ->
                            launch {
                                send(location)
                            }
                        }
                    }
                }

                fusedLocation.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper(),
                )

                // Keeps the flow open until the collector stops, then unregisters so that GPS
                // updates do not outlive the work.
                awaitClose {
                    fusedLocation.removeLocationUpdates(locationCallback)
                }
            }
        }

        // DEFAULT_DISTANCE is used only when reading throws; an unset key returns Remote Config's
        // own default long instead.
        private fun getDistance() = runCatching {
            FirebaseRemoteConfig.getInstance().getLong("NearestStationDistance").toFloat()
        }.getOrDefault(DEFAULT_DISTANCE)
    }

private const val DISTANCE_ARG = "NearestStationDistance"

const val DEFAULT_DISTANCE = 150f
