/*
 * Gives MapLibre spans scalar multiplication and division, each applied to latitude and longitude
 * alike; the bounds scaling operator uses both.
 */
package com.garviro.sdk.map.extensions

import org.maplibre.android.geometry.LatLngSpan

internal operator fun LatLngSpan.times(multiplier: Double): LatLngSpan {
    return LatLngSpan(this.latitudeSpan * multiplier, this.longitudeSpan * multiplier)
}

internal operator fun LatLngSpan.div(divider: Double): LatLngSpan {
    return LatLngSpan(this.latitudeSpan / divider, this.longitudeSpan / divider)
}
