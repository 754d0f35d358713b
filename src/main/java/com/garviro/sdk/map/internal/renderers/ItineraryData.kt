/*
 * Holds the four source and line-layer pairs that draw one itinerary; all lists them so they can
 * be removed together.
 */
package com.garviro.sdk.map.internal.renderers

import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.GeoJsonSource

internal data class ItineraryData(
    val start: Pair<GeoJsonSource, Layer>,
    val indoor: Pair<GeoJsonSource, Layer>,
    val outdoor: Pair<GeoJsonSource, Layer>,
    val end: Pair<GeoJsonSource, Layer>) {
    val all: List<Pair<GeoJsonSource, Layer>>
        get() = listOf(start, indoor, outdoor, end)
}
