package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.extensions.bounds
import com.garviro.sdk.core.internal.model.serializers.MapDataSerializer
import java.io.File
import kotlinx.serialization.Serializable
import org.maplibre.geojson.BoundingBox
import org.maplibre.geojson.Point

/**
 * Loaded map data.
 *
 * @property id Map Id.
 * @property name Map name.
 * @property style Map style. Can point to a remote endpoint or a local file asset.
 * @property minZoom Min zoom.
 * @property maxZoom Max zoom.
 * @property center [Point] where the map opens.
 * @property span Initial map span.
 * @property maxBounds Maximum viewport bounds, or null.
 * @property useTags Use tags of this map.
 * @property externalId Additional id.
 * @property extras Extra data.
 * @property tagsOverlap Can use overlapping tags.
 * @property initialPitch Initial camera pitch.
 * @property initialBearing Initial map bearing.
 */
@Serializable(with = MapDataSerializer::class)
data class MapData(
    val id: Int,
    val name: String,
    val style: String,
    val minZoom: Double,
    val maxZoom: Double,
    val center: Point,
    val span: PointSpan,
    val maxBounds: BoundingBox?,
    val useTags: UseTags?,
    val externalId: String?,

    val extras: Extras?,

    val tagsOverlap: Boolean,
    val initialPitch: Double?,
    val initialBearing: Double?
) {
    data class Extras(
        val vpsEndpoint: String?,
        val vpsUseInclination: Boolean?,
        val graphId: String?,
        val useConveyorPositionsExtrapolation: Boolean
    ) {
        override fun toString(): String {
            return "Extras(" +
                    "vpsEndpoint=$vpsEndpoint, " +
                    "vpsUseInclination=$vpsUseInclination, " +
                    "graphId=$graphId, " +
                    "useConveyorPositionsExtrapolation=$useConveyorPositionsExtrapolation" +
                    ")"
        }
    }

    val isOffline: Boolean by lazy { style.startsWith("file://") }

    private val styleFile: File by lazy {
        // Throws unless isOffline, so read this only after that check, as offlineBundle does.
        if (!isOffline) throw RuntimeException("Can't get styleFile because it's a local file")
        // strip the "file://" prefix
        val path = style.drop(7)
        File(path)
    }

    val offlineBundle: File? by lazy {
        if (!isOffline) null else styleFile.parentFile
    }

    val bounds: BoundingBox by lazy {
        center.bounds(span)
    }
}
