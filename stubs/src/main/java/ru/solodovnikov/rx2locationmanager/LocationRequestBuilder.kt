// Stand-in for RxLocationManager (ru.solodovnikov.rx2locationmanager), which the registry does
// not serve: wraps android.location.LocationManager in RxJava 2. Each source added is tried in
// order when the Maybe from create() is subscribed to: a provider's last known location (if not
// older than the given age) or a fresh update from a provider (within the given time). A source
// that fails (no permission, unknown provider, time out) or finds nothing passes to the next;
// the first location found is emitted, and the Maybe completes empty when none is.
package ru.solodovnikov.rx2locationmanager

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import io.reactivex.Maybe

class LocationRequestBuilder(context: Context) {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val sources = mutableListOf<Maybe<Location>>()

    fun addLastLocation(provider: String, howOldCanBe: LocationTime? = null): LocationRequestBuilder = apply {
        sources += Maybe.defer<Location> {
            val location = locationManager.getLastKnownLocation(provider)
            when {
                location == null -> Maybe.empty()
                howOldCanBe != null && System.currentTimeMillis() - location.time > howOldCanBe.toMillis() -> Maybe.empty()
                else -> Maybe.just(location)
            }
        }.onErrorComplete()
    }

    fun addRequestLocation(provider: String, timeout: LocationTime? = null): LocationRequestBuilder = apply {
        val request = Maybe.create<Location> { emitter ->
            val listener = LocationListener { location -> emitter.onSuccess(location) }
            emitter.setCancellable { locationManager.removeUpdates(listener) }
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        }
        sources += (if (timeout != null) request.timeout(timeout.time, timeout.timeUnit) else request)
            .onErrorComplete()
    }

    fun create(): Maybe<Location> = Maybe.concat(sources.toList()).firstElement()
}
