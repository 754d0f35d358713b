/*
 * Groups an itinerary's map features into four lists: start, indoor, outdoor and end.
 */
package com.garviro.sdk.map.itineraries

import org.maplibre.geojson.Feature

internal data class ItinerarySources(
    val start: List<Feature>,
    val indoor: List<Feature>,
    val outdoor: List<Feature>,
    val end: List<Feature>,
)
