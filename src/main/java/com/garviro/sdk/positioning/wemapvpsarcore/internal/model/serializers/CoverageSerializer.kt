/*
 * Turns a GeoJSON FeatureCollection in the input into a Coverage that holds its polygons and
 * multipolygons, using MapLibre's GeoJSON parser. The input is read as a JSON tree, printed back
 * to text and parsed again as a FeatureCollection. Its geometries are then split by type.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.Coverage
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Polygon

@OptIn(ExperimentalSerializationApi::class)
internal object CoverageSerializer : KSerializer<Coverage> {
    private val serializer = NothingSerializer()

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: Coverage) =
        TODO("Not implemented and not necessary")

    override fun deserialize(decoder: Decoder): Coverage {
        // Any non-JSON decoder fails here with IllegalArgumentException, because decodeJsonElement
        // exists only on JsonDecoder.
        require(decoder is JsonDecoder)

        val feature = FeatureCollection.fromJson(decoder.decodeJsonElement().toString())
        val geometries = feature.features()
            ?.map { it.geometry() }
            ?: throw SerializationException("Failed to get features from FeatureCollection")

        // Null geometries and other geometry types, such as points or lines, are dropped by these
        // type filters.
        val polygons = geometries.filterIsInstance<Polygon>()
        val multipolygons = geometries.filterIsInstance<MultiPolygon>()

        // A collection whose features hold neither type is rejected, for example one made only of
        // points.
        if (polygons.isEmpty() && multipolygons.isEmpty())
            throw SerializationException(
                "Coverage data corrupted. " +
                        "Failed to convert FeatureCollection to Coverage " +
                        "because it has no Polygons or MultiPolygons"
            )
        return Coverage(polygons, multipolygons)
    }
}
