/*
 * Containment and distance helpers for a single polygon, both built on Turf; the distance is
 * measured to the polygon's rings after converting them to line geometry.
 */
package com.garviro.sdk.core.internal.extensions

import com.garviro.sdk.core.internal.helpers.Logger

import org.maplibre.geojson.LineString
import org.maplibre.geojson.MultiLineString
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import org.maplibre.turf.TurfConstants
import org.maplibre.turf.TurfConversion
import org.maplibre.turf.TurfJoins

fun Polygon.contains(point: Point): Boolean = TurfJoins.inside(point, this)

fun Polygon.distanceTo(point: Point, units: String = TurfConstants.UNIT_METERS): Double? {
    // distance to the polygon's outline, negative when the point lies inside
    val line = TurfConversion.polygonToLine(this).geometry()
    // A polygon with holes converts to a MultiLineString, so the nearest of its rings counts.
    val distance = when (line) {
        is LineString -> line.distanceTo(point, units)
        is MultiLineString -> line.lineStrings().minOf { it.distanceTo(point, units) }
        else -> {
            Logger.f("Unexpected geometry type: $line")
            null
        }
    } ?: return null
    // Example: a point 5 m from the outline returns -5 inside the polygon and 5 outside.
    return if (contains(point)) {
        -distance
    } else {
        distance
    }
}
