/*
 * Distance helpers in kilometres: one measures between two coordinates, the other formats a km
 * value as text.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import android.location.Location
import java.text.DecimalFormat

fun Double.formatDistance() : String {
    var distanceText = ""
    try {
        // first three decimals of a distance in km give the meters
        val meters = toString().substring(toString().indexOf('.') + 1).take(3).padEnd(3, '0')
        distanceText = "${String.format("%s %s",
            if (this < 1.0)
                meters.toInt().toString()
            else if (this >= 1.0)
                DecimalFormat("###.##").format(this) else ""
        , if(this < 1.0) "m" else if(this >= 1.0) "Km" else ""
        )}"

    } catch (e: Throwable) {

    }
    return distanceText
}

/**
 * first is the latitude and second the longitude. distanceTo returns meters, so 1500 m becomes
 * 1.5.
 */
fun Pair<Double, Double>.calculateDistance(toLat : Double, toLon : Double) : Double {
        val from = Location("from")
        with(from)
        {
            longitude = second
            latitude = this@calculateDistance.first
        }

        val to = Location("to")
        with(to)
        {
            longitude = toLon
            latitude = toLat
        }
        return from.distanceTo(to).toDouble()/ 1000
}
