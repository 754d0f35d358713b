/*
 * Swaps LocationServices.getFusedLocationProviderClient for a dynamic proxy. The proxy handles
 * only requestLocationUpdates with three arguments and a callback second, and
 * removeLocationUpdates with a lone callback, plus toString, hashCode and equals; any other call
 * throws UnsupportedOperationException. Each client keeps its own map from callback to the
 * LocationListener registered with LocationManager, so removal finds the matching listener. Both
 * calls return an already-completed task at once, while registration and removal run later in
 * runnables posted to a looper.
 */
package com.quavinia.digitalfactory.appliGares.testing

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A shadow for tests: Google Play services (the fused location provider) is not on a Robolectric
 * device, so the fused client hands on the fixes of the device's GPS provider (Robolectric's
 * LocationManager): the last known fix at once, then each new one, until its updates are removed.
 * Use with @Config(shadows = [FusedLocationOverLocationManager::class],
 * instrumentedPackages = ["com.google.android.gms.location"]).
 */
@Implements(LocationServices::class)
class FusedLocationOverLocationManager {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)
            // The map is filled and emptied only inside posted runnables, never during the proxy
            // call itself.
            val listeners = HashMap<LocationCallback, LocationListener>()
            return Proxy.newProxyInstance(
                FusedLocationProviderClient::class.java.classLoader,
                arrayOf(FusedLocationProviderClient::class.java),
            ) { proxy, method, args ->
                when {
                    method.name == "requestLocationUpdates" && args.size == 3 && args[1] is LocationCallback -> {
                        val callback = args[1] as LocationCallback
                        // A null looper argument falls back to the main looper.
                        val looper = args[2] as? Looper ?: Looper.getMainLooper()
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        // Registration is posted rather than done inline. So the first result
                        // reaches the callback only when that looper runs, never during
                        // requestLocationUpdates itself.
                        Handler(looper).post {
                            listeners[callback] = listener
                            // A minimum time of 0 and a minimum distance of 0 forward every fix.
                            // The last known fix, if there is one, is handed on at once, so the
                            // caller does not wait for the next simulated location.
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, looper)
                            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let(listener::onLocationChanged)
                        }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "removeLocationUpdates" && args?.singleOrNull() is LocationCallback -> {
                        // A callback never registered finds no listener, and nothing is removed.
                        Handler(Looper.getMainLooper()).post { listeners.remove(args[0])?.let(manager::removeUpdates) }
                        Tasks.forResult<Void>(null)
                    }
                    method.name == "toString" -> "FusedLocationOverLocationManager"
                    method.name == "hashCode" -> System.identityHashCode(proxy)
                    // Equality is by proxy identity, matching the identityHashCode used for
                    // hashCode.
                    method.name == "equals" -> proxy === args[0]
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as FusedLocationProviderClient
        }
    }
}
