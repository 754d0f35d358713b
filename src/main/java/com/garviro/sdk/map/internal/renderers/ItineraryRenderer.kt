/*
 * Draws each itinerary on a MapLibre style as four line layers: start projection, indoor, outdoor
 * and end projection. Each layer is backed by its own GeoJSON source. addItinerary builds these
 * through createLayer and addSourceAndCreateLayer and records them by Itinerary. removeItinerary
 * takes that record out and deletes every layer and source it lists. The map is the only record of
 * what was added, so removal needs an itinerary equal to the one added.
 */
package com.garviro.sdk.map.internal.renderers

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.map.buildings.BuildingManager
import com.garviro.sdk.map.extensions.getIndoorLayers
import com.garviro.sdk.map.itineraries.ItineraryHelper
import com.garviro.sdk.map.itineraries.ItineraryOptions
import com.garviro.sdk.map.itineraries.LineOptions
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.lineCap
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineDasharray
import org.maplibre.android.style.layers.PropertyFactory.lineJoin
import org.maplibre.android.style.layers.PropertyFactory.lineOpacity
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection

class ItineraryRenderer(private val style: Style, private val buildingManager: BuildingManager) {
    private val itineraryPrefix = "indoor-wemap-itinerary"
    private val itineraryLayerPrefix = "$itineraryPrefix-layer"
    private val itinerarySourcePrefix = "$itineraryPrefix-source"
    /**
     * Keyed by Itinerary equality, so adding an equal itinerary a second time is refused.
     */
    private val itinerariesData = mutableMapOf<Itinerary, ItineraryData>()
    internal var itineraryOptionsForNavigation: ItineraryOptions? = null

    internal fun addItinerary(itinerary: Itinerary, options: ItineraryOptions): Boolean {
        val itineraryData = itinerariesData[itinerary]
        if (itineraryData == null) {
            itinerariesData[itinerary] = createLayer(itinerary, options)
            return true
        }
        Logger.e("Failed to add Itinerary data because it already exists")
        return false
    }

    internal fun removeItinerary(itinerary: Itinerary): Boolean {
        // Each layer is removed before its source, since a source still used by a layer cannot be
        // removed.
        itinerariesData.remove(itinerary)?.all?.forEach {
            style.removeLayer(it.second)
            style.removeSource(it.first)
        } ?: run {
            Logger.e("Failed to remove Itinerary data because it doesn't exist")
            return false
        }
        return true
    }

    private fun createLayer(itinerary: Itinerary, options: ItineraryOptions): ItineraryData {
        // The hash code becomes the id suffix, e.g. hash 42 gives source
        // indoor-wemap-itinerary-source-indoor-42 and layer
        // indoor-wemap-itinerary-layer-indoor-42.
        val itineraryHashCode = itinerary.hashCode()
        val features = ItineraryHelper.createItinerarySourcesFrom(itinerary)

        // Start and end segments both use the projection line style.
        val start = addSourceAndCreateLayer("start-$itineraryHashCode", features.start, options.projectionLine)
        val indoor = addSourceAndCreateLayer("indoor-$itineraryHashCode", features.indoor, options.indoorLine)
        val outdoor = addSourceAndCreateLayer("outdoor-$itineraryHashCode", features.outdoor, options.outdoorLine)
        val end = addSourceAndCreateLayer("end-$itineraryHashCode", features.end, options.projectionLine)

        // insert the itinerary layers below the first indoor POI layer
        val poiLayer = style.getIndoorLayers().find { it.id.contains("poi") }
        // Traced order: start goes below the POI layer, indoor goes just above start, outdoor goes
        // below indoor, and end goes below outdoor. Bottom to top this gives start, end, outdoor,
        // indoor, then POI.
        if (poiLayer != null) {
            style.addLayerBelow(start.second, poiLayer.id)
            style.addLayerAbove(indoor.second, start.second.id)
            style.addLayerBelow(outdoor.second, indoor.second.id)
            style.addLayerBelow(end.second, outdoor.second.id)
        }
        else {
            Logger.e("Failed to insert itinerary layer under POI layers, because POI layers were not found")
            // Added on top of the style in the same bottom-to-top order as the branch above.
            listOf(start, end, outdoor, indoor).forEach {
                style.addLayer(it.second)
            }
        }

        // inform the building manager
        buildingManager.refresh()

        return ItineraryData(start, indoor, outdoor, end)
    }

    private fun addSourceAndCreateLayer(idSuffix: String, features: List<Feature>, lineOptions: LineOptions): Pair<GeoJsonSource, Layer> {
        val sourceId = "$itinerarySourcePrefix-$idSuffix"
        // The source is added before the layer is built, because the layer refers to it by id. The
        // layer is not added here; createLayer places it.
        val source = GeoJsonSource(sourceId, FeatureCollection.fromFeatures(features))
        style.addSource(source)

        val layer = LineLayer("$itineraryLayerPrefix-$idSuffix", sourceId).withProperties(
            lineWidth(lineOptions.width),
            lineOpacity(lineOptions.opacity),
            lineColor(lineOptions.color),
            lineCap(Property.LINE_CAP_ROUND),
            lineJoin(Property.LINE_JOIN_ROUND),
            lineOptions.dashPattern ?: lineDasharray(arrayOf())
        )

        return Pair(source, layer)
    }
}
