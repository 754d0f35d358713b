package com.garviro.sdk.map.extensions

import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.geometry.LatLngQuad
import org.maplibre.geojson.BoundingBox

/**
 * West, South, East, North
 */
internal fun LatLngBounds.toCoordinatesList(): List<Double> {
    // Same west, south, east, north order as a GeoJSON bbox.
    return listOf(this.longitudeWest, this.latitudeSouth, this.longitudeEast, this.latitudeNorth)
}

internal fun LatLngBounds.toBoundingBox(): BoundingBox {
    return BoundingBox.fromLngLats(this.longitudeWest, this.latitudeSouth, this.longitudeEast, this.latitudeNorth)
}

internal fun LatLngBounds.toLatLngQuad(): LatLngQuad {
    // Corners go clockwise from north-west: NW, NE, SE, SW.
    return LatLngQuad(this.northWest, this.northEast, this.southEast, this.southWest)
}

/// Multiplies the current span of a bounds by the specified value.
internal operator fun LatLngBounds.times(multiplier: Double): LatLngBounds {
    /// get the current span
    val span = this.span

    /// get the half of it we will add to each bound
    val halfSpanToAdd = span / 2.0

    /// finally, multiply the span we add
    val spanToAdd = halfSpanToAdd * (multiplier - 1)

    // Each side grows by half the span times (multiplier - 1). For example, a 2° latitude span
    // times 2 adds 1° north and 1° south, giving 4°. A multiplier of 1 leaves the bounds
    // unchanged, and a multiplier below 1 shrinks them.
    return LatLngBounds.from(
        /*north=*/this.latitudeNorth + spanToAdd.latitudeSpan,
        /*east=*/ this.longitudeEast + spanToAdd.longitudeSpan,
        /*south=*/this.latitudeSouth - spanToAdd.latitudeSpan,
        /*west=*/ this.longitudeWest - spanToAdd.longitudeSpan
    )
}
