/*
 * Gives a point's distance to a line string by finding the nearest point on the line with Turf and
 * measuring to it, in meters by default.
 */
package com.garviro.sdk.core.internal.extensions

import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.turf.TurfConstants
import org.maplibre.turf.TurfMeasurement
import org.maplibre.turf.TurfMisc

fun LineString.distanceTo(point: Point, units: String = TurfConstants.UNIT_METERS): Double {
    return TurfMisc.nearestPointOnLine(point, coordinates(), units).let {
        TurfMeasurement.distance(it.geometry() as Point, point, units)
    }
}
