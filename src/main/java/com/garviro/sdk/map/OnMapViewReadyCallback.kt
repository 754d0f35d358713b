package com.garviro.sdk.map

import com.garviro.sdk.core.model.entities.MapData
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

/**
 * The view, its MapLibreMap, the loaded Style and the MapData arrive together in a single call.
 */
interface OnMapViewReadyCallback {

    /**
     * Called when the map is ready to be used.
     *
     * @param mapView The map view
     * @param map The MapLibreMap instance
     * @param style The Style for the map
     * @param data The map data
     */

    fun onMapViewReady(mapView: WemapMapView, map: MapLibreMap, style: Style, data: MapData)

}

/**
 * Creates an instance of [OnMapViewReadyCallback] using the provided lambda function.
 *
 * @param onMapViewReady The function to be invoked when the map view is ready.
 */
fun OnMapViewReadyCallback(
    onMapViewReady: (mapView: WemapMapView, map: MapLibreMap, style: Style, data: MapData) -> Unit,
): OnMapViewReadyCallback {
    // Adapts one lambda to the interface, passing all four arguments through unchanged and in the
    // same order.
    return object : OnMapViewReadyCallback {
        override fun onMapViewReady(
            mapView: WemapMapView,
            map: MapLibreMap,
            style: Style,
            data: MapData,
        ) {
            onMapViewReady(mapView, map, style, data)
        }
    }
}
