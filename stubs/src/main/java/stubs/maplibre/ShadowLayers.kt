// Stand-in for the native (C++) peer of MapLibre's style layers, which does not load on the JVM:
// Robolectric shadows of the layer classes' native members that keep what is set on a layer (id,
// source, source layer, filter, layout and paint properties, zoom range) so that reading it back
// works. Each layer gets a peer number as its native pointer, by which the map finds it. Nothing
// is drawn.
package stubs.maplibre

import com.google.gson.Gson
import com.google.gson.JsonElement
import org.maplibre.android.style.layers.BackgroundLayer
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.SymbolLayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/** The layers by the peer number given to them as native pointer. */
object LayerPeers {
    private var next = 1L
    private val byPointer = HashMap<Long, Layer>()

    @Synchronized
    fun register(layer: Layer) {
        val pointer = next++
        ReflectionHelpers.setField(Layer::class.java, layer, "nativePtr", pointer)
        byPointer[pointer] = layer
    }

    @Synchronized
    fun get(pointer: Long): Layer? = byPointer[pointer]
}

@Implements(Layer::class)
open class ShadowLayer {
    @RealObject
    lateinit var layer: Layer

    var id: String? = null
    var sourceId: String? = null
    var sourceLayer: String? = null
    var filter: JsonElement? = null
    val properties = LinkedHashMap<String, Any?>()
    var minZoom = 0f
    var maxZoom = 24f

    fun attach(layerId: String, source: String?) {
        id = layerId
        sourceId = source
        LayerPeers.register(layer)
    }

    @Implementation
    protected fun nativeGetId(): String? = id

    @Implementation
    protected fun nativeGetVisibility(): Any = properties["visibility"] ?: "visible"

    @Implementation
    protected fun nativeSetLayoutProperty(name: String, value: Any?) {
        properties[name] = value
    }

    @Implementation
    protected fun nativeSetPaintProperty(name: String, value: Any?) {
        properties[name] = value
    }

    @Implementation
    protected fun nativeSetFilter(expression: Array<Any?>?) {
        filter = expression?.let { Gson().toJsonTree(it) }
    }

    @Implementation
    protected fun nativeGetFilter(): JsonElement? = filter

    @Implementation
    protected fun nativeSetSourceLayer(name: String?) {
        sourceLayer = name
    }

    @Implementation
    protected fun nativeGetSourceLayer(): String? = sourceLayer

    @Implementation
    protected fun nativeGetSourceId(): String? = sourceId

    @Implementation
    protected fun nativeGetMinZoom(): Float = minZoom

    @Implementation
    protected fun nativeGetMaxZoom(): Float = maxZoom

    @Implementation
    protected fun nativeSetMinZoom(zoom: Float) {
        minZoom = zoom
    }

    @Implementation
    protected fun nativeSetMaxZoom(zoom: Float) {
        maxZoom = zoom
    }
}

@Implements(BackgroundLayer::class)
class ShadowBackgroundLayer : ShadowLayer() {
    @Implementation
    protected fun initialize(layerId: String) = attach(layerId, null)
}

@Implements(LineLayer::class)
class ShadowLineLayer : ShadowLayer() {
    @Implementation
    protected fun initialize(layerId: String, source: String) = attach(layerId, source)
}

@Implements(FillLayer::class)
class ShadowFillLayer : ShadowLayer() {
    @Implementation
    protected fun initialize(layerId: String, source: String) = attach(layerId, source)
}

@Implements(SymbolLayer::class)
class ShadowSymbolLayer : ShadowLayer() {
    @Implementation
    protected fun initialize(layerId: String, source: String) = attach(layerId, source)
}

@Implements(CircleLayer::class)
class ShadowCircleLayer : ShadowLayer() {
    @Implementation
    protected fun initialize(layerId: String, source: String) = attach(layerId, source)
}
