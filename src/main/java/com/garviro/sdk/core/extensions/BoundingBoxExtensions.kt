/*
 * Takes a box's center as the average of its west/east and south/north edges.
 */
package com.garviro.sdk.core.extensions

import org.maplibre.geojson.BoundingBox
import org.maplibre.geojson.Point

val BoundingBox.center: Point
    get() = Point.fromLngLat((west() + east()) / 2, (south() + north()) / 2)
