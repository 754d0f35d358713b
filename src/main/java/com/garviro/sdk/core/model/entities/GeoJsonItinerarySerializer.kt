/*
 * Converts an Itinerary to and from a GeoJSON FeatureCollection, and works only with JSON encoders
 * and decoders. Reading turns each LineString feature into coordinates that carry the feature's
 * levels, then into leg segments. When the levels form a range, the segments also get a level
 * change measured against the previous feature's levels. Writing does the reverse: it merges runs
 * of consecutive segments that share levels into one LineString feature. Each feature gets a
 * "levels" property, plus a "levelChangeType" when its levels form a range.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.model.serializers.BaseSerializer
import com.google.gson.JsonObject
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import kotlin.math.sign

object GeoJsonItinerarySerializer : BaseSerializer(), KSerializer<Itinerary> {

    private object Property {
        const val LEVELS = "levels"
        const val LEVEL_CHANGE_TYPE = "levelChangeType"
    }

    /**
     * The descriptor is borrowed from NothingSerializer, because both directions handle whole JSON
     * elements and never describe their fields to the format.
     */
    @OptIn(ExperimentalSerializationApi::class)
    private val serializer = NothingSerializer()

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): Itinerary {
        // Any non-JSON decoder fails here with IllegalArgumentException.
        require(decoder is JsonDecoder)

        val fc = FeatureCollection.fromJson(decoder.decodeJsonElement().toString())
        val coordinates = mutableListOf<Coordinate>()
        val segments = mutableListOf<LegSegment>()
        fc.features().orEmpty().forEach { feature ->
            val lineString = feature.geometry() as? LineString
            if (lineString == null) {
                // only continue for LineString feature type
                Logger.e("Only LineString geometry allowed for Itinerary, but found ${feature.type()}")
                // Features that are not LineStrings are logged and skipped, so they add no
                // coordinates or segments.
                return@forEach
            }
            val props = feature.properties() ?: throw IllegalArgumentException("Missing feature properties")

            // A missing or non-array "levels" property throws, which aborts the whole itinerary.
            val levels = props.get(Property.LEVELS)?.asJsonArray
                ?.map { it.asFloat }
                ?: throw IllegalArgumentException("Levels property shouldn't be empty and must be an array")

            require(levels.isNotEmpty()) { "Levels array cannot be empty" }

            // Every point of one feature receives the same levels list.
            val segCoordinates =
                lineString.coordinates().map { point -> Coordinate(point.latitude(), point.longitude(), levels) }

            val levelChange = if (LevelUtils.isRange(levels)) {
                val levelChangeTypeValue = props.get(Property.LEVEL_CHANGE_TYPE)?.asString
                    ?: throw IllegalArgumentException("LevelChangeType is required when levels are range")
                val levelChangeType = LevelChangeType.fromString(levelChangeTypeValue)

                // Compares with the last segment added so far, which comes from an earlier
                // feature; it is null for the first feature.
                val diff = segments.lastOrNull()?.levels?.let {
                    LevelUtils.diff(it, levels)
                }

                if (diff != null) {
                    // A positive diff means UP; a zero or negative diff means DOWN.
                    val inclineOrientation = if (diff.sign > 0) Incline.UP else Incline.DOWN
                    LevelChange(diff, inclineOrientation, levelChangeType)
                } else {
                    Logger.e("Failed to calculate difference or previous segment is null")
                    // continue with a value of 0
                    LevelChange(0f, Incline.DOWN, levelChangeType)
                }
            } else {
                null
            }

            val segs = LegSegment.fromCoordinates(segCoordinates, levelChange)

            segments.addAll(segs)
            coordinates.addAll(segCoordinates)
        }

        // If no LineString feature was read, coordinates is empty and first() throws
        // NoSuchElementException.
        return Itinerary.fromSegments(coordinates.first(), coordinates.last(), segments)
    }

    override fun serialize(encoder: Encoder, value: Itinerary) {
        val segments = value.legsSegments

        val buffer = mutableListOf<Point>()

        val features = mutableListOf<Feature>()
        for ((i, segment) in segments.withIndex()) {
            val startPoint = segment.p1.point
            val startPointLevels = segment.levels

            // Only each segment's start point is buffered, so a run shares its joints without
            // duplicates.
            buffer.add(startPoint)

            // Closes the run at the last segment or when the next segment's levels differ. For
            // example, levels [0],[0],[0,1] give one feature from the first two segments' start
            // points plus the second segment's end, then a separate feature for [0,1].
            if (i + 1 == segments.size || LevelUtils.equals(startPointLevels, segments[i + 1].levels).not()) {

                val endPoint = segment.p2.point

                buffer.add(endPoint)
                val props = JsonObject().apply {
                    add(Property.LEVELS, LevelUtils.levelsToJsonArray(startPointLevels))

                    if (LevelUtils.isRange(startPointLevels)) {
                        // A range segment without a level change is still written with a type, so
                        // reading it back does not throw.
                        val levelChangeType = segment.levelChange?.type ?: LevelChangeType.Other("unknown")
                        addProperty(Property.LEVEL_CHANGE_TYPE, levelChangeType.value)
                    }
                }

                val feature = Feature.fromGeometry(LineString.fromLngLats(buffer.toList()), props)
                features.add(feature)

                // clear buffer when feature is added
                buffer.clear()
            }
        }

        val fc = FeatureCollection.fromFeatures(features)

        // The collection is written as a JSON object, the form deserialize reads.
        (encoder as JsonEncoder).encodeJsonElement(json.parseToJsonElement(fc.toJson()))
    }
}
