/*
 * Bundles the map setup values, including the style, bounds, zoom range and endpoint, into one
 * object; it compares by identity, not by field values.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.userNavigationMap

import org.maplibre.geojson.BoundingBox

class InitialData(
    val style: String,
    val bounds: BoundingBox,
    val mapId: Int,
    val maxBounds: BoundingBox?,
    val minZoom: Double,
    val maxZoom: Double,
    val vpsEndpoint: String
)
