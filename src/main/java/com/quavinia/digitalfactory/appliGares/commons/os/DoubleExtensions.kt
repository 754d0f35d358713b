/*
 * Provides numeric helpers: a null-to-zero default, clamping, linear range mapping, the distance
 * between latitude/longitude points via Location, and text for a kilometre distance.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import android.location.Location
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.min

fun Double?.orEmpty() = this ?: 0.0

/**
 * If `low` exceeds `high`, `high` wins, so clamp(5, 4, 2) returns 2.
 */
fun clamp(value: Float, low: Float, high: Float): Float {
    return min(max(value, low), high)
}

fun Double.formatDistance(): String {
    return try {
        val distance = this
        val distanceStr = distance.toString()
        val fractionDigits = distanceStr.substring(distanceStr.indexOf('.') + 1)
        // Three fractional digits of a kilometre value are the metres
        val metreDigits = fractionDigits.take(3).padEnd(3, '0')

        val distanceValue: String
        val distanceUnit: String
        if (distance < 1) {
            // Sub-kilometre values truncate to whole metres: 0.25 gives "25", padded to "250", so
            // the result is "250 m", and 0.1239 gives "123 m".
            distanceValue = metreDigits.toInt().toString()
            distanceUnit = "m"
        } else if (distance >= 1) {
            // Uses the default locale, so 3.5 prints as "3.5 km" or "3,5 km", and 1.0 prints as "1
            // km".
            distanceValue = DecimalFormat("###.##").format(distance)
            distanceUnit = "km"
        } else {
            distanceValue = ""
            distanceUnit = ""
        }

        String.format("%s %s", distanceValue, distanceUnit)
    } catch (e: Throwable) {
        ""
    }
}

/**
 * The receiver pair is (latitude, longitude); Location.distanceTo returns metres as a Float, which
 * are divided by 1000 unless metres are requested.
 */
fun Pair<Double, Double>.calculateDistance(toLat: Double, toLon: Double, isMeterUnit: Boolean = false): Double {
    val startPoint = Location("from").apply {
        longitude = second
        latitude = first
    }
    val endPoint = Location("to").apply {
        longitude = toLon
        latitude = toLat
    }
    return if (isMeterUnit) startPoint.distanceTo(endPoint).toDouble() else startPoint.distanceTo(endPoint) / 1000.0
}

/**
 * The result is not clamped: 5 mapped from 0..10 to 100..200 gives 150, 15 gives 250, and equal
 * `fromLow` and `fromHigh` divide by zero.
 */
fun mapValueFromRangeToRange(value: Float, fromLow: Float, fromHigh: Float, toLow: Float, toHigh: Float): Float {
    return toLow + ((value - fromLow) / (fromHigh - fromLow)) * (toHigh - toLow)
}
