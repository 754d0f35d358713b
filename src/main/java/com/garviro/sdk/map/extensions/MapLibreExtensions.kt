package com.garviro.sdk.map.extensions

import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.geometry.LatLngQuad
import org.maplibre.geojson.BoundingBox
import org.maplibre.geojson.Point

/**
 * Converts a MapLibre LatLng into a GeoJSON Point
 */
internal fun LatLng.toPoint(): Point {
    // GeoJSON takes longitude first; altitude is passed through.
    return Point.fromLngLat(this.longitude, this.latitude, this.altitude)
}

/**
 * Converts a latlng quad into a closed list of GeoJSON points
 */
internal fun LatLngQuad.toPoints(): List<Point> {
    // The first corner is repeated at the end so the ring is closed, as GeoJSON polygon rings
    // require.
    val points = listOf(bottomLeft, topLeft, topRight, bottomRight, bottomLeft)

    return points.map { it.toPoint() }
}

/**
 * Converts a bounding box into a MapLibre latlng bounds
 */
internal fun BoundingBox.toLatLngBounds(): LatLngBounds {
    return LatLngBounds.from(north(), east(), south(), west())
}
