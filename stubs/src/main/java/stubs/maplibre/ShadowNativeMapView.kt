// Stand-in for the native (C++) peer of MapLibre's map (NativeMapView's native members), which does
// not load on the JVM: a Robolectric shadow that keeps the map's state in plain fields - camera
// (centre, zoom, bearing, pitch, padding) with its limits, the style (URL or JSON; its sources and
// layers read from the style JSON, fetched from the style URL), added sources, layers, images and
// annotations - and answers projections with Web Mercator arithmetic on the view's size. Style and
// camera changes are reported back through NativeMapView's callbacks on the main thread, as the
// native map does. Nothing is rendered: querying rendered features finds none.
package stubs.maplibre

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan
import org.maplibre.android.annotations.Marker
import org.maplibre.android.annotations.Polygon
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.geometry.ProjectedMeters
import org.maplibre.android.maps.Image
import org.maplibre.android.style.layers.BackgroundLayer
import org.maplibre.android.style.layers.CannotAddLayerException
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.layers.TransitionOptions
import org.maplibre.android.style.sources.CannotAddSourceException
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.android.style.sources.Source
import org.maplibre.geojson.Feature
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

@Implements(className = "org.maplibre.android.maps.NativeMapView")
class ShadowNativeMapView {
    @RealObject
    lateinit var map: Any

    private val main = Handler(Looper.getMainLooper())

    // view size in logical pixels
    private var width = 0
    private var height = 0

    // camera
    private var lat = 0.0
    private var lng = 0.0
    private var zoom = 0.0
    private var bearing = 0.0
    private var pitch = 0.0
    private var padding = DoubleArray(4)
    private var minZoom = 0.0
    private var maxZoom = 25.5
    private var minPitch = 0.0
    private var maxPitch = 60.0
    private var bounds: LatLngBounds? = null

    // style
    private var styleUrl: String? = null
    private var styleJson: String? = null
    private var styleLoaded = false
    private var styleGeneration = 0
    private val layers = mutableListOf<Layer>()
    private val sources = LinkedHashMap<String, Source>()
    private val images = LinkedHashMap<String, Bitmap?>()
    private var transition = TransitionOptions(300, 0, true)

    private var nextAnnotation = 1L

    @Implementation
    protected fun nativeResizeView(w: Int, h: Int) {
        width = w
        height = h
    }

    // ---- style ----

    @Implementation
    protected fun nativeSetStyleUrl(url: String) {
        styleUrl = url
        styleJson = null
        val generation = startLoading()
        FETCH.execute {
            val json = runCatching { read(url) }
            main.post {
                if (generation != styleGeneration) return@post
                json.fold({ applyStyle(it) }, { callback("onDidFailLoadingMap", it.toString()) })
            }
        }
    }

    @Implementation
    protected fun nativeGetStyleUrl(): String? = styleUrl

    @Implementation
    protected fun nativeSetStyleJson(json: String) {
        styleJson = json
        styleUrl = null
        val generation = startLoading()
        main.post { if (generation == styleGeneration) applyStyle(json) }
    }

    @Implementation
    protected fun nativeGetStyleJson(): String? = styleJson

    @Implementation
    protected fun nativeIsFullyLoaded(): Boolean = styleLoaded

    private fun startLoading(): Int {
        styleLoaded = false
        layers.clear()
        sources.clear()
        images.clear()
        callback("onWillStartLoadingMap")
        return ++styleGeneration
    }

    private fun read(url: String): String = when {
        url.startsWith("asset://") -> RuntimeEnvironment.getApplication().assets.open(url.removePrefix("asset://")).reader().use { it.readText() }
        url.startsWith("file://") -> File(url.removePrefix("file://")).readText()
        else -> URL(url).readText()
    }

    /** Builds the sources and layers the style JSON names, then reports the style and map loaded. */
    private fun applyStyle(json: String) {
        styleJson = json
        val style = runCatching { JsonParser.parseString(json).asJsonObject }.getOrElse {
            callback("onDidFailLoadingMap", "style is not JSON: $it")
            return
        }
        style.getAsJsonObject("sources")?.entrySet()?.forEach { (id, element) ->
            val spec = element.asJsonObject
            // Only geojson sources are built; a source of any other type in the style (vector,
            // raster and so on) is dropped, unlike MapLibre, which loads them all.
            val source: Source? = when (spec.get("type")?.asString) {
                "geojson" -> GeoJsonSource(id).also { source ->
                    val data = spec.get("data")
                    if (data != null && data.isJsonObject) source.setGeoJson(data.toString())
                    else if (data != null) Shadow.extract<ShadowGeoJsonSource>(source).url = data.asString
                }
                else -> null
            }
            source?.let { sources[id] = it }
        }
        style.getAsJsonArray("layers")?.forEach { element ->
            val spec = element.asJsonObject
            val id = spec.get("id").asString
            val source = spec.get("source")?.asString ?: ""
            // Layers of any other type (raster, fill-extrusion, heatmap, hillshade and so on) are
            // skipped, so nativeGetLayers and nativeGetLayer do not return them, unlike MapLibre.
            val layer: Layer = when (spec.get("type")?.asString) {
                "background" -> BackgroundLayer(id)
                "fill" -> FillLayer(id, source)
                "line" -> LineLayer(id, source)
                "symbol" -> SymbolLayer(id, source)
                "circle" -> CircleLayer(id, source)
                else -> return@forEach
            }
            Shadow.extract<ShadowLayer>(layer).apply {
                sourceLayer = spec.get("source-layer")?.asString
                filter = spec.get("filter")
                spec.get("minzoom")?.let { minZoom = it.asFloat }
                spec.get("maxzoom")?.let { maxZoom = it.asFloat }
                for (group in listOf("layout", "paint")) {
                    spec.getAsJsonObject(group)?.entrySet()?.forEach { (name, value) ->
                        properties[name] = Gson().fromJson(value, Any::class.java)
                    }
                }
            }
            layers += layer
        }
        styleLoaded = true
        callback("onDidFinishLoadingStyle")
        callback("onDidFinishLoadingMap")
        callback("onDidFinishRenderingMap", true)
        callback("onDidBecomeIdle")
    }

    @Implementation
    protected fun nativeGetLayers(): Array<Layer> = layers.toTypedArray()

    @Implementation
    protected fun nativeGetLayer(id: String): Layer? = layers.firstOrNull { it.id == id }

    @Implementation
    protected fun nativeAddLayer(pointer: Long, before: String?) {
        val layer = newLayer(pointer)
        if (before == null) layers += layer else layers.add(indexOf(before), layer)
    }

    @Implementation
    protected fun nativeAddLayerAbove(pointer: Long, above: String) {
        val layer = newLayer(pointer)
        layers.add(indexOf(above) + 1, layer)
    }

    @Implementation
    protected fun nativeAddLayerAt(pointer: Long, index: Int) {
        val layer = newLayer(pointer)
        if (index < 0 || index > layers.size) throw CannotAddLayerException("Index $index is out of range")
        layers.add(index, layer)
    }

    @Implementation
    protected fun nativeRemoveLayer(pointer: Long): Boolean = layers.removeIf { it.nativePtr == pointer }

    @Implementation
    protected fun nativeRemoveLayerAt(index: Int): Boolean =
        if (index in layers.indices) { layers.removeAt(index); true } else false

    private fun newLayer(pointer: Long): Layer {
        val layer = LayerPeers.get(pointer) ?: throw CannotAddLayerException("Unknown layer")
        if (layers.any { it.id == layer.id }) throw CannotAddLayerException("Layer ${layer.id} already exists")
        return layer
    }

    private fun indexOf(id: String): Int = layers.indexOfFirst { it.id == id }
        .takeIf { it >= 0 } ?: throw CannotAddLayerException("Could not find layer $id")

    @Implementation
    protected fun nativeGetSources(): Array<Source> = sources.values.toTypedArray()

    @Implementation
    protected fun nativeGetSource(id: String): Source? = sources[id]

    @Implementation
    protected fun nativeAddSource(source: Source, pointer: Long) {
        if (sources.containsKey(source.id)) throw CannotAddSourceException("Source ${source.id} already exists")
        sources[source.id] = source
    }

    @Implementation
    protected fun nativeRemoveSource(source: Source, pointer: Long): Boolean {
        // a source still used by a layer stays
        if (layers.any { Shadow.extract<ShadowLayer>(it).sourceId == source.id }) return false
        return sources.remove(source.id) != null
    }

    @Implementation
    protected fun nativeAddImage(name: String, bitmap: Bitmap?, scale: Float, sdf: Boolean) {
        // scale and sdf are dropped and only the bitmap is kept by name, unlike MapLibre, which
        // keeps the pixel ratio and the signed-distance-field flag with the image.
        images[name] = bitmap
    }

    @Implementation
    protected fun nativeAddImages(added: Array<Image>) {
        for (image in added) {
            val w = ReflectionHelpers.getField<Int>(image, "width")
            val h = ReflectionHelpers.getField<Int>(image, "height")
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(ReflectionHelpers.getField<ByteArray>(image, "buffer")))
            images[ReflectionHelpers.getField(image, "name")] = bitmap
        }
    }

    @Implementation
    protected fun nativeRemoveImage(name: String) {
        images.remove(name)
    }

    @Implementation
    protected fun nativeGetImage(name: String): Bitmap? = images[name]

    @Implementation
    protected fun nativeSetTransitionOptions(options: TransitionOptions) {
        transition = options
    }

    @Implementation
    protected fun nativeGetTransitionOptions(): TransitionOptions = transition

    @Implementation
    protected fun nativeGetTransitionDuration(): Long = transition.duration

    @Implementation
    protected fun nativeSetTransitionDuration(duration: Long) {
        transition = TransitionOptions(duration, transition.delay, transition.isEnablePlacementTransitions)
    }

    @Implementation
    protected fun nativeGetTransitionDelay(): Long = transition.delay

    @Implementation
    protected fun nativeSetTransitionDelay(delay: Long) {
        transition = TransitionOptions(transition.duration, delay, transition.isEnablePlacementTransitions)
    }

    // nothing is rendered, so no rendered feature is found
    @Implementation
    protected fun nativeQueryRenderedFeaturesForPoint(x: Float, y: Float, layerIds: Array<String>?, filter: Array<Any?>?): Array<Feature> = emptyArray()

    @Implementation
    protected fun nativeQueryRenderedFeaturesForBox(
        left: Float, top: Float, right: Float, bottom: Float, layerIds: Array<String>?, filter: Array<Any?>?,
    ): Array<Feature> = emptyArray()

    // ---- annotations: ids only ----

    @Implementation
    protected fun nativeAddMarkers(markers: Array<Marker>): LongArray = LongArray(markers.size) { nextAnnotation++ }

    @Implementation
    protected fun nativeAddPolylines(lines: Array<Polyline>): LongArray = LongArray(lines.size) { nextAnnotation++ }

    @Implementation
    protected fun nativeAddPolygons(polygons: Array<Polygon>): LongArray = LongArray(polygons.size) { nextAnnotation++ }

    /**
     * Finds no annotation, unlike MapLibre, which returns the ids of the point annotations inside
     * rect.
     */
    @Implementation
    protected fun nativeQueryPointAnnotations(rect: RectF): LongArray = LongArray(0)

    /**
     * Finds no annotation, unlike MapLibre, which returns the ids of the shape annotations inside
     * rect.
     */
    @Implementation
    protected fun nativeQueryShapeAnnotations(rect: RectF): LongArray = LongArray(0)

    // ---- camera ----

    @Implementation
    protected fun nativeGetCameraPosition(): CameraPosition =
        camera(LatLng(lat, lng), zoom, pitch, bearing, padding.copyOf())

    @Implementation
    protected fun nativeJumpTo(angle: Double, latitude: Double, longitude: Double, tilt: Double, z: Double, insets: DoubleArray?) {
        moveTo(angle, latitude, longitude, tilt, z, insets, false)
    }

    @Implementation
    protected fun nativeEaseTo(
        angle: Double, latitude: Double, longitude: Double, duration: Long, tilt: Double, z: Double,
        insets: DoubleArray?, easing: Boolean,
    ) {
        // The camera takes its new values at once: duration and easing are ignored and only
        // onCameraDidChange is posted to a later turn of the main looper, unlike MapLibre, which
        // animates the camera over duration.
        moveTo(angle, latitude, longitude, tilt, z, insets, true)
    }

    @Implementation
    protected fun nativeFlyTo(
        angle: Double, latitude: Double, longitude: Double, duration: Long, tilt: Double, z: Double, insets: DoubleArray?,
    ) {
        // Jumps as nativeEaseTo does, unlike MapLibre's fly-to, which zooms out and back in along
        // its path over duration.
        moveTo(angle, latitude, longitude, tilt, z, insets, true)
    }

    /** NaN leaves a value as it is, as in the native camera options. */
    private fun moveTo(angle: Double, latitude: Double, longitude: Double, tilt: Double, z: Double, insets: DoubleArray?, animated: Boolean) {
        callback("onCameraWillChange", animated)
        if (!angle.isNaN()) bearing = normalBearing(angle)
        if (!latitude.isNaN() && !longitude.isNaN()) setCenter(latitude, longitude)
        if (!tilt.isNaN()) pitch = tilt.coerceIn(minPitch, maxPitch)
        if (!z.isNaN()) zoom = z.coerceIn(minZoom, maxZoom)
        if (insets != null && insets.size == 4) padding = insets.copyOf()
        changed(animated)
    }

    private fun changed(animated: Boolean) {
        if (animated) main.post { callback("onCameraDidChange", true) } else callback("onCameraDidChange", false)
    }

    private fun setCenter(latitude: Double, longitude: Double) {
        val b = bounds
        lat = if (b == null) latitude else latitude.coerceIn(b.latitudeSouth, b.latitudeNorth)
        lng = if (b == null) longitude else longitude.coerceIn(b.longitudeWest, b.longitudeEast)
    }

    private fun normalBearing(angle: Double): Double = ((angle % 360) + 360) % 360

    @Implementation
    protected fun nativeSetLatLngBounds(value: LatLngBounds?) {
        bounds = value
        setCenter(lat, lng)
    }

    @Implementation
    protected fun nativeMoveBy(dx: Double, dy: Double, duration: Long) {
        // The centre moves at once; duration only decides whether onCameraDidChange is posted or
        // called directly, unlike MapLibre, which pans over duration.
        val target = latLngAt(width / 2.0 - dx, height / 2.0 - dy)
        setCenter(target.latitude, target.longitude)
        changed(duration > 0)
    }

    @Implementation
    protected fun nativeSetLatLng(latitude: Double, longitude: Double, insets: DoubleArray?, duration: Long) {
        setCenter(latitude, longitude)
        if (insets != null && insets.size == 4) padding = insets.copyOf()
        changed(duration > 0)
    }

    @Implementation
    protected fun nativeGetLatLng(): LatLng = LatLng(lat, lng)

    @Implementation
    protected fun nativeGetCameraForLatLngBounds(
        fit: LatLngBounds, top: Double, left: Double, bottom: Double, right: Double, angle: Double, tilt: Double,
    ): CameraPosition {
        val center = fit.center
        val spanX = (mercatorX(fit.longitudeEast) - mercatorX(fit.longitudeWest)) * TILE
        val spanY = (mercatorY(fit.latitudeSouth) - mercatorY(fit.latitudeNorth)) * TILE
        val w = width - left - right
        val h = height - top - bottom
        val z = if (w <= 0 || h <= 0 || spanX <= 0 || spanY <= 0) minZoom
        else minOf(log2(w / spanX), log2(h / spanY)).coerceIn(minZoom, maxZoom)
        return camera(center, z, tilt, angle, doubleArrayOf(left, top, right, bottom))
    }

    @Implementation
    protected fun nativeResetPosition() {
        lat = 0.0; lng = 0.0; zoom = minZoom; bearing = 0.0; pitch = 0.0
        changed(false)
    }

    @Implementation
    protected fun nativeGetPitch(): Double = pitch

    @Implementation
    protected fun nativeSetPitch(value: Double, duration: Long) {
        pitch = value.coerceIn(minPitch, maxPitch)
        changed(duration > 0)
    }

    @Implementation
    protected fun nativeSetZoom(value: Double, cx: Double, cy: Double, duration: Long) {
        // cx and cy are ignored, so the centre stays where it is, unlike MapLibre, which keeps the
        // map point under that screen point fixed while zooming.
        zoom = value.coerceIn(minZoom, maxZoom)
        changed(duration > 0)
    }

    @Implementation
    protected fun nativeGetZoom(): Double = zoom

    @Implementation
    protected fun nativeResetZoom() {
        zoom = minZoom
        changed(false)
    }

    @Implementation
    protected fun nativeSetMinZoom(value: Double) {
        minZoom = value
        zoom = zoom.coerceAtLeast(value)
    }

    @Implementation
    protected fun nativeGetMinZoom(): Double = minZoom

    @Implementation
    protected fun nativeSetMaxZoom(value: Double) {
        maxZoom = value
        zoom = zoom.coerceAtMost(value)
    }

    @Implementation
    protected fun nativeGetMaxZoom(): Double = maxZoom

    @Implementation
    protected fun nativeSetMinPitch(value: Double) {
        minPitch = value
    }

    @Implementation
    protected fun nativeGetMinPitch(): Double = minPitch

    @Implementation
    protected fun nativeSetMaxPitch(value: Double) {
        maxPitch = value
    }

    @Implementation
    protected fun nativeGetMaxPitch(): Double = maxPitch

    @Implementation
    protected fun nativeRotateBy(sx: Double, sy: Double, ex: Double, ey: Double, duration: Long) {
        val cx = width / 2.0
        val cy = height / 2.0
        val delta = Math.toDegrees(Math.atan2(ey - cy, ex - cx) - Math.atan2(sy - cy, sx - cx))
        bearing = normalBearing(bearing - delta)
        changed(duration > 0)
    }

    @Implementation
    protected fun nativeSetBearing(value: Double, duration: Long) {
        bearing = normalBearing(value)
        changed(duration > 0)
    }

    @Implementation
    protected fun nativeSetBearingXY(value: Double, cx: Double, cy: Double, duration: Long) {
        // cx and cy are ignored and the map turns about the view's centre, unlike MapLibre, which
        // rotates about that screen point.
        bearing = normalBearing(value)
        changed(duration > 0)
    }

    @Implementation
    protected fun nativeGetBearing(): Double = bearing

    @Implementation
    protected fun nativeResetNorth() {
        bearing = 0.0
        changed(false)
    }

    @Implementation
    protected fun nativeSetVisibleCoordinateBounds(coordinates: Array<LatLng>, insets: RectF, angle: Double, duration: Long) {
        if (coordinates.isEmpty()) return
        val fit = LatLngBounds.Builder().includes(coordinates.toList()).build()
        val camera = nativeGetCameraForLatLngBounds(fit, insets.top.toDouble(), insets.left.toDouble(),
            insets.bottom.toDouble(), insets.right.toDouble(), angle, pitch)
        moveTo(angle, camera.target!!.latitude, camera.target!!.longitude, pitch, camera.zoom, null, duration > 0)
    }

    // ---- projection (Web Mercator, 512-pixel tiles, logical pixels) ----

    @Implementation
    protected fun nativePixelForLatLng(latitude: Double, longitude: Double): PointF {
        val (x, y) = pixelAt(latitude, longitude)
        return PointF(x.toFloat(), y.toFloat())
    }

    @Implementation
    protected fun nativeLatLngForPixel(x: Float, y: Float): LatLng = latLngAt(x.toDouble(), y.toDouble())

    @Implementation
    protected fun nativePixelsForLatLngs(input: DoubleArray, output: DoubleArray, pixelRatio: Float) {
        for (i in 0 until input.size / 2) {
            val (x, y) = pixelAt(input[2 * i], input[2 * i + 1])
            output[2 * i] = x * pixelRatio
            output[2 * i + 1] = y * pixelRatio
        }
    }

    @Implementation
    protected fun nativeLatLngsForPixels(input: DoubleArray, output: DoubleArray, pixelRatio: Float) {
        for (i in 0 until input.size / 2) {
            val latLng = latLngAt(input[2 * i] / pixelRatio, input[2 * i + 1] / pixelRatio)
            output[2 * i] = latLng.latitude
            output[2 * i + 1] = latLng.longitude
        }
    }

    @Implementation
    protected fun nativeGetMetersPerPixelAtLatitude(latitude: Double, z: Double): Double =
        cos(Math.toRadians(latitude)) * 2 * PI * EARTH_RADIUS / (TILE * 2.0.pow(z))

    @Implementation
    protected fun nativeProjectedMetersForLatLng(latitude: Double, longitude: Double): ProjectedMeters =
        ProjectedMeters(EARTH_RADIUS * ln(tan(PI / 4 + Math.toRadians(clampLat(latitude)) / 2)), EARTH_RADIUS * Math.toRadians(longitude))

    @Implementation
    protected fun nativeLatLngForProjectedMeters(northing: Double, easting: Double): LatLng =
        LatLng(Math.toDegrees(2 * atan(Math.exp(northing / EARTH_RADIUS)) - PI / 2), Math.toDegrees(easting / EARTH_RADIUS))

    @Implementation
    protected fun nativeGetVisibleCoordinateBounds(output: DoubleArray) {
        val corners = listOf(latLngAt(0.0, 0.0), latLngAt(width.toDouble(), 0.0),
            latLngAt(0.0, height.toDouble()), latLngAt(width.toDouble(), height.toDouble()))
        output[0] = corners.maxOf { it.latitude }
        output[1] = corners.maxOf { it.longitude }
        output[2] = corners.minOf { it.latitude }
        output[3] = corners.minOf { it.longitude }
    }

    private fun pixelAt(latitude: Double, longitude: Double): Pair<Double, Double> {
        val scale = TILE * 2.0.pow(zoom)
        val dx = (mercatorX(longitude) - mercatorX(lng)) * scale
        val dy = (mercatorY(latitude) - mercatorY(lat)) * scale
        val b = Math.toRadians(bearing)
        return Pair(width / 2.0 + dx * cos(b) + dy * sin(b), height / 2.0 - dx * sin(b) + dy * cos(b))
    }

    private fun latLngAt(x: Double, y: Double): LatLng {
        val scale = TILE * 2.0.pow(zoom)
        val px = x - width / 2.0
        val py = y - height / 2.0
        val b = Math.toRadians(bearing)
        val dx = px * cos(b) - py * sin(b)
        val dy = px * sin(b) + py * cos(b)
        val mx = mercatorX(lng) + dx / scale
        val my = mercatorY(lat) + dy / scale
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * my)))), mx * 360 - 180)
    }

    private fun callback(name: String, vararg args: Any) {
        val types = args.map { if (it is Boolean) java.lang.Boolean.TYPE else it.javaClass }.toTypedArray()
        val method = map.javaClass.getDeclaredMethod(name, *types)
        method.isAccessible = true
        method.invoke(map, *args)
    }

    private fun camera(target: LatLng, z: Double, tilt: Double, angle: Double, insets: DoubleArray): CameraPosition =
        CameraPosition.Builder().target(target).zoom(z).tilt(tilt).bearing(angle).padding(insets).build()

    companion object {
        private const val TILE = 512.0
        private const val EARTH_RADIUS = 6378137.0
        private val FETCH = Executors.newSingleThreadExecutor { Thread(it, "maplibre-style").apply { isDaemon = true } }

        private fun clampLat(latitude: Double) = latitude.coerceIn(-85.0511287798, 85.0511287798)
        private fun mercatorX(longitude: Double) = (longitude + 180) / 360

        private fun mercatorY(latitude: Double): Double {
            val s = sin(Math.toRadians(clampLat(latitude)))
            return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
        }
    }
}
