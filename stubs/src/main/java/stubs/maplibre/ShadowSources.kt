// Stand-in for the native (C++) peer of MapLibre's style sources, which does not load on the JVM:
// Robolectric shadows of the source classes' native members that keep a source's id, URL and, for
// a GeoJSON source, the features set on it (returned by querySourceFeatures). Nothing is drawn.
package stubs.maplibre

import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.android.style.sources.Source
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Geometry
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(Source::class)
open class ShadowSource {
    var id: String? = null
    var url: String? = null
    var attribution: String? = null

    @Implementation
    protected fun nativeGetId(): String? = id

    @Implementation
    protected fun nativeGetAttribution(): String? = attribution
}

@Implements(GeoJsonSource::class)
class ShadowGeoJsonSource : ShadowSource() {
    var features: List<Feature> = emptyList()

    @Implementation
    protected fun initialize(sourceId: String, options: Any?) {
        id = sourceId
    }

    @Implementation
    protected fun nativeSetUrl(value: String?) {
        url = value
    }

    @Implementation
    protected fun nativeGetUrl(): String? = url

    @Implementation
    protected fun nativeSetGeoJsonString(json: String) {
        features = FeatureCollection.fromJson(json).features() ?: emptyList()
    }

    @Implementation
    protected fun nativeSetFeatureCollection(collection: FeatureCollection?) {
        features = collection?.features() ?: emptyList()
    }

    @Implementation
    protected fun nativeSetFeature(feature: Feature?) {
        features = listOfNotNull(feature)
    }

    @Implementation
    protected fun nativeSetGeometry(geometry: Geometry?) {
        features = listOfNotNull(geometry?.let { Feature.fromGeometry(it) })
    }

    @Implementation
    protected fun querySourceFeatures(filter: Array<Any?>?): Array<Feature> = features.toTypedArray()
}
