/*
 * Converts between an Android Location and a GeoJSON Point, and carries altitude over only when
 * the Location reports one.
 */
package com.garviro.sdk.core.extensions

import android.location.Location
import org.maplibre.geojson.Point

internal fun Location.toPoint(): Point = if (hasAltitude()) {
    Point.fromLngLat(longitude, latitude, altitude)
} else {
    Point.fromLngLat(longitude, latitude)
}

internal fun Location(
    lat: Double,
    lng: Double,
    alt: Double,
    provider: String = "Created manually"
): Location {
    return Location(provider).apply {
        latitude = lat
        longitude = lng
        // Setting altitude also marks the Location as having one, so toPoint keeps it on the way
        // back.
        altitude = alt
    }
}
