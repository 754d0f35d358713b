package com.garviro.sdk.map.extensions

import com.garviro.sdk.core.model.entities.Coordinate
import org.maplibre.android.geometry.LatLng

/**
 * Converts a Coordinate into a MapLibre LatLng
 */
internal fun Coordinate.toLatLng(): LatLng {
    // Altitude is not carried over; only latitude and longitude are copied.
    return LatLng(this.latitude, this.longitude)
}
