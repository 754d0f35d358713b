// Stand-in for RxLocationManager (ru.solodovnikov.rx2locationmanager), which the registry does
// not serve: a duration, used as the maximum age of a last known location or as the time limit
// of a location request.
package ru.solodovnikov.rx2locationmanager

import java.util.concurrent.TimeUnit

class LocationTime(val time: Long, val timeUnit: TimeUnit) {
    fun toMillis(): Long = timeUnit.toMillis(time)
}
