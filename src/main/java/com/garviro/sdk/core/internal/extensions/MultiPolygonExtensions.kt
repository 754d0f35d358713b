/*
 * Containment and distance tests for a multipolygon, built on Turf and on per-polygon distances.
 */
package com.garviro.sdk.core.internal.extensions

import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.turf.TurfConstants
import org.maplibre.turf.TurfJoins

fun MultiPolygon.contains(point: Point): Boolean = TurfJoins.inside(point, this)

fun MultiPolygon.distanceTo(point: Point, units: String = TurfConstants.UNIT_METERS): Double? {
    // Takes the minimum over polygons whose distance is non-null; null if none.
    return polygons().mapNotNull { it.distanceTo(point, units) }.minOrNull()
}
