package com.garviro.sdk.map.internal.debugger

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.garviro.sdk.core.internal.extensions.disposedBy
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.RxBase
import com.garviro.sdk.core.internal.location.IConveyingDetector
import com.garviro.sdk.core.internal.location.ILocationProvider
import com.garviro.sdk.core.internal.location.LocationSourceManager
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.internal.model.entities.ConveyingBuffer
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.map.WemapMapView
import com.garviro.sdk.map.buildings.Building
import com.garviro.sdk.map.extensions.toLatLng
import com.garviro.sdk.map.extensions.toLatLngQuad
import com.garviro.sdk.map.extensions.toPoints
import com.garviro.sdk.map.helpers.MapConstants
import com.garviro.sdk.map.location.UserLocationManager
import com.garviro.sdk.map.location.UserLocationViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlin.math.min
import org.maplibre.android.annotations.Icon
import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.Marker
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Geometry
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import com.garviro.sdk.core.internal.model.entities.graph.Edge
import org.maplibre.geojson.LineString

/**
 * The line has one point per vertex, in vertex order. The edge's levels become the feature's
 * properties.
 */
private fun Edge.toLineFeature(): Feature {
    val feature = Feature.fromGeometry(
        LineString.fromLngLats(
            this.vertices.map {
                it.coordinate.point
            }
        ),
        LevelUtils.levelsToJsonObject(levels)
    )

    return feature
}

/**
 * Visual Debugger is used to draw on the map for debugging purpose only.
 * e.g. : draw the graph edges, the building bounding box,
 * the conveying buffers, the raw user coordinate etc...
 */
internal class VisualDebugger constructor(
    private val mapView: WemapMapView,
    private val locationProvider: ILocationProvider,
    private val config: Configuration
) : RxBase() {

    data class Configuration(
        val showConveyingBuffers: Boolean = false,
        val showRawUserCoordinate: Boolean = false,
        val showBuildingSelection: Boolean = false,
        val showBuildingsSearchViewport: Boolean = false,
        val showIndoorGraph: Boolean = false
    ) {
        /**
         * Data class equality compares every flag, so this is true only when all five flags are
         * false.
         */
        fun isDisabled() = this == DISABLED

        companion object {
            val DISABLED = Configuration()
        }
    }

    /**
     * Keeps the source and its layer together so both can be taken off the style as one unit.
     */
    data class Drawable(val source: GeoJsonSource, val layer: Layer)

    // --------------------------------------------------------------------------------------------------------
    // Private members/variables
    // --------------------------------------------------------------------------------------------------------

    /**
     * Logger tag.
     */
    private val logTag = "Visual Debugger"

    /**
     * Title of the raw user coordinate annotation.
     */
    private val rawUserLocationAnnotationTitle = "raw user coordinate"
    private var userLocationAnnotation: Marker? = null
    private val prefix = "indoor-wemap-debug"

    /**
     * Store the drawn buildings.
     */
    private var buildings: MutableMap<Building, Layer> = mutableMapOf()

    /**
     * Store the Graph drawable.
     */
    private var graph: Drawable? = null

    /**
     * Store the drawn conveying buffer.
     */
    private var buffers: MutableList<Drawable> = mutableListOf()

    /**
     * Store the viewport bounds.
     */
    private var viewports: MutableMap<Int, Drawable> = mutableMapOf()

    /**
     * Throws if the map style is not loaded yet; every draw and remove helper reads the style
     * through this getter.
     */
    private val style: Style
        get() = mapView.map.style!!

    private val userLocationManager: UserLocationManager
        get() = mapView.locationManager

    /**
     * "icon" to draw the raw user location in red when the user location view state is normal.
     */
    private val redDotIcon: Icon by lazy {
        val redDotBitmap = createDotBitmap(Color.RED)
        val iconFactory = IconFactory.getInstance(mapView.context)
        iconFactory.fromBitmap(redDotBitmap)
    }

    /**
     * "icon" to draw the raw user location in gray in any other user location view state.
     */
    private val grayDotIcon: Icon by lazy {
        val grayDotBitmap = createDotBitmap(Color.DKGRAY)
        val iconFactory = IconFactory.getInstance(mapView.context)
        iconFactory.fromBitmap(grayDotBitmap)
    }

    /**
     * Each setup returns at once when its flag is off, so a disabled feature never subscribes to
     * its stream.
     */
    init {
        setupRawCoordinate()
        setupGraph()
        setupConveyingBuffers()
    }

    // --------------------------------------------------------------------------------------------------------
    // Internal functions
    // --------------------------------------------------------------------------------------------------------

    /**
     * Draw bounds of buildings on the map.
     * It could be useful to verify which building are considered as the significant ones.
     *
     * @param newBuildings Buildings which are considered as significant.
     * @param color The color to use for the drawing.
     */
    internal fun drawBuildings(newBuildings: List<Building>, @ColorInt color: Int = MapConstants.COLOR_ORANGE) {
        // A building that is already drawn is skipped, so a new color here does not reach it;
        // updateColor changes an existing building.
        if (!config.showBuildingSelection) return
        newBuildings.forEach { building ->
            val isAlreadyDraw = buildings[building] != null
            if (isAlreadyDraw) return@forEach
            // draw only buildings that we are not already drawing.
            val drawable = drawBounds(building.boundingBox, color)
            // Only the layer is kept, which is enough for updateColor to restyle the fill later.
            buildings[building] = drawable.layer
        }
    }

    /**
     * Draw a bounds on maps.
     *
     * @param bounds Bounds to draw.
     * @param color The color to use for the drawing.
     */
    internal fun drawViewportBounds(bounds: LatLngBounds, @ColorInt color: Int = Color.BLUE) {
        if (!config.showBuildingsSearchViewport) return
        // There is one viewport per color, so drawing again with the same color replaces the
        // previous rectangle.
        viewports[color]?.let {
            removeDrawable(it)
            viewports.remove(color)
        }
        // A lighter fill than the default 0.5, so the viewport does not hide what lies under it.
        viewports[color] = drawBounds(bounds, color, fillOpacity = 0.2f)
    }

    /**
     * Update the building color.
     *
     * @param color Desired color to display.
     * @param building The building to update.
     */
    internal fun updateColor(@ColorInt color: Int, building: Building) {
        if (!config.showBuildingSelection) return
        val layer = buildings[building]
        if (layer == null) {
            // A building that was never drawn, or was drawn while the flag was off, is logged and
            // ignored.
            Logger.d("Failed to update building color because we can't find this building - $building", logTag)
            return
        }
        layer.setProperties(PropertyFactory.fillColor(color))
    }

    /**
     * Draw bounds on the map.
     *
     * @param bounds The bounds to draw as a quad.
     * @param color The color to use for the drawing.
     * @param fillOpacity the opacity of the inside.
     */
    internal fun drawBounds(bounds: LatLngBounds, @ColorInt color: Int, fillOpacity: Float = 0.5f): Drawable {
        return drawPolygon(
            polygon = bounds.toLatLngQuad().toPoints(),
            color = color,
            fillOpacity = fillOpacity
        )
    }

    // --------------------------------------------------------------------------------------------------------
    // Private functions
    // --------------------------------------------------------------------------------------------------------

    private fun setupRawCoordinate() {
        if (!config.showRawUserCoordinate) return
        // Updates move to the main thread before any marker is added to or removed from the map.
        locationProvider.rawCoordinate
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateRawUserCoordinate)
            .disposedBy(disposeBag)
    }

    private fun setupGraph() {
        if (!config.showIndoorGraph) return
        DataStore.shared.rxGraph
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { drawGraph(it.value) }
            .disposedBy(disposeBag)
    }

    private fun setupConveyingBuffers() {
        if (!config.showConveyingBuffers) return
        // Only sources that are an IConveyingDetector supply buffers, and each emitted buffer list
        // replaces all buffers drawn before it.
        LocationSourceManager.shared.rxSource
            .switchMap<List<ConveyingBuffer>> {
                (it.value as? IConveyingDetector)?.buffers ?: Observable.empty()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { drawBuffers(it) }
            .disposedBy(disposeBag)
    }

    private fun updateRawUserCoordinate(coordinate: Coordinate) {
        // Removing the previous marker first keeps at most one raw coordinate marker on the map.
        userLocationAnnotation?.let { mapView.map.removeMarker(it) }
        // Red only in the NORMAL view state; every other state, including an unknown one, gets
        // gray.
        val icon = when (userLocationManager.lastState) {
            UserLocationViewState.NORMAL -> redDotIcon
            else -> grayDotIcon
        }

        val annotationOptions = MarkerOptions()
            .title(rawUserLocationAnnotationTitle)
            .position(coordinate.toLatLng())
            .icon(icon)

        userLocationAnnotation = mapView.map.addMarker(annotationOptions)
    }

    /**
     * The layer goes first because the style does not remove a source that a layer still uses.
     */
    private fun removeDrawable(drawable: Drawable) {
        style.removeLayer(drawable.layer)
        style.removeSource(drawable.source)
    }

    private fun drawGraph(graph: Graph?, @ColorInt color: Int = Color.GREEN) {
        // The old graph is removed even when the new value is null, so a null graph clears the
        // drawing.
        this.graph?.let { removeDrawable(it) }
        this.graph = null

        // A graph with no edges still adds an empty source and layer.
        if (graph == null) return

        val edges = graph.edges

        val features: MutableList<Feature> = mutableListOf()
        for (edge in edges) {
            val feature = edge.toLineFeature()
            features.add(feature)
        }
        this.graph = drawLineLayer(features, color, 3.0f)
        mapView.buildingManager.refresh()
    }

    /**
     * Draw list of conveying buffer on the map.
     *
     * @param conveyingBuffers Buffers to draw.
     * @param color The color to use for the drawing.
     */
    private fun drawBuffers(conveyingBuffers: List<ConveyingBuffer>, @ColorInt color: Int = MapConstants.COLOR_PINK) {
        // Old buffers are removed before redrawing; an empty list leaves no buffers on the map.
        buffers.forEach(::removeDrawable)
        buffers.clear()
        buffers = conveyingBuffers.map { drawable ->
            drawPolygon(polygon = drawable.polygon, color = color, levels = drawable.levels)
        }.toMutableList()
        mapView.buildingManager.refresh()
    }

    /**
     * Draw a quad on maps.
     *
     * @param polygon Polygon to draw.
     * @param color The color to use for the drawing.
     * @param levels Levels of the polygon.
     * @param fillOpacity the opacity of the inside.
     */
    private fun drawPolygon(
        polygon: List<Point>,
        @ColorInt color: Int,
        levels: List<Float> = listOf(),
        fillOpacity: Float = 0.5f
    ): VisualDebugger.Drawable {
        // The points form the single outer ring; fromLngLats takes a list of rings.
        val geometry = Polygon.fromLngLats(listOf(polygon))!!
        return drawFillLayer(geometry, levels, color, fillOpacity)
    }

    private fun drawPolygon(
        polygon: Polygon,
        @ColorInt color: Int,
        levels: List<Float> = listOf(),
        fillOpacity: Float = 0.5f
    ): VisualDebugger.Drawable {
        return drawFillLayer(polygon, levels, color, fillOpacity)
    }

    private fun drawPolygons(
        polygons: List<Polygon>,
        @ColorInt color: Int,
        levels: List<Float> = listOf(),
        fillOpacity: Float = 0.5f
    ): VisualDebugger.Drawable {
        val geometry = MultiPolygon.fromPolygons(polygons)!!
        return drawFillLayer(geometry, levels, color, fillOpacity)
    }

    private fun drawFillLayer(
        geometry: Geometry,
        levels: List<Float>,
        @ColorInt color: Int,
        fillOpacity: Float
    ): VisualDebugger.Drawable {
        // A random suffix keeps source and layer ids unique, so many drawables can exist at once
        // without id clashes in the style.
        val uuid = StringGenerator.generateUniqueRandomString()
        val sourceID = "${prefix}-geometry-source-$uuid"
        // The source is added to the style before the layer that refers to its id.
        val source = createGeoSource(sourceID, geometry, levels)
        val layer = createFillLayer("${prefix}-fill-layer-$uuid", sourceID, color, fillOpacity)
        return VisualDebugger.Drawable(source, layer)
    }

    private fun drawLineLayer(lines: List<Feature>, @ColorInt color: Int, width: Float): VisualDebugger.Drawable {
        val uuid = StringGenerator.generateUniqueRandomString()
        val sourceID = "${prefix}-geometry-source-$uuid"
        val collection = FeatureCollection.fromFeatures(lines)
        val source = GeoJsonSource(sourceID, collection)
        // Added before the line layer for the same reason as in drawFillLayer.
        style.addSource(source)
        val layer = createLineLayer("${prefix}-line-layer-$uuid", sourceID, color, width)
        return VisualDebugger.Drawable(source, layer)
    }

    private fun createGeoSource(id: String, geometry: Geometry, levels: List<Float>): GeoJsonSource {
        // Levels are stored as feature properties; an empty list is the default for drawings that
        // have no level.
        val feature = Feature.fromGeometry(geometry, LevelUtils.levelsToJsonObject(levels))
        val source = GeoJsonSource(id, feature)
        style.addSource(source)
        return source
    }

    private fun createFillLayer(id: String, sourceID: String, @ColorInt color: Int, fillOpacity: Float): FillLayer {
        val layer = FillLayer(id, sourceID)
        layer.setProperties(
            PropertyFactory.fillColor(color),
            PropertyFactory.fillOpacity(fillOpacity)
        )
        style.addLayer(layer)
        return layer
    }

    private fun createLineLayer(id: String, sourceID: String, @ColorInt color: Int, width: Float): LineLayer {
        val layer = LineLayer(id, sourceID)
        layer.setProperties(
            PropertyFactory.lineColor(color),
            PropertyFactory.lineWidth(width)
        )
        style.addLayer(layer)
        return layer
    }

    /**
     * Create a dot bitmap with a specific size, color and style.
     *
     * @return an instance of the Bitmap dot.
     */
    private fun createDotBitmap(bitmapColor: Int): Bitmap {
        // The bitmap is 48×48 px, so the dot is centred at (24, 24) with radius 24 and touches all
        // four edges.
        val dotBitmapSize = 48
        val dotBitmap = Bitmap.createBitmap(dotBitmapSize, dotBitmapSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(dotBitmap)
        val paint = Paint()
        paint.color = bitmapColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        // Both sides are equal, so this is 48 / 2 = 24.
        val radius = min(dotBitmapSize, dotBitmapSize) / 2f
        canvas.drawCircle(dotBitmapSize / 2f, dotBitmapSize / 2f, radius, paint)
        return dotBitmap
    }
}
