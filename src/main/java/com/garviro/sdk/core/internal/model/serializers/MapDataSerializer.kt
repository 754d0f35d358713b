/*
 * Converts MapData to and from MapDataSurrogate, whose snippet nests style, zoom, bounds and
 * navigation settings. serialize builds a surrogate and passes it to the surrogate's generated
 * serializer, and deserialize decodes a surrogate and rebuilds MapData. Bounds travel as
 * north-east and south-west corners. The span is stored halved and doubled on read, and missing
 * zooms and flags get defaults.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.core.model.entities.PointSpan
import com.garviro.sdk.core.model.entities.UseTags
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.maplibre.geojson.BoundingBox
import org.maplibre.geojson.Point

internal object MapDataSerializer : KSerializer<MapData> {

    private val serializer = MapDataSurrogate.serializer()
    /**
     * Reusing the surrogate's descriptor keeps the declared schema identical to what encode and
     * decode actually write.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: MapData) {
        // A null maxBounds leaves maxbounds null in the snippet; otherwise the box's edges become
        // two corner coordinates.
        val maxBounds = value.maxBounds?.let {
            val northEast = Coordinate(latitude = it.north(), longitude = it.east())
            val southWest = Coordinate(latitude = it.south(), longitude = it.west())
            MaxBounds(northEast, southWest)
        }

        val extras = value.extras
        // The navigation wrapper objects are always built, even when extras is null, so only their
        // leaf values end up null. Zooms are truncated by toInt, so 15.7 is written as 15.
        val surrogate = MapDataSurrogate(
            id = value.id,
            name = value.name,
            snippet = Snippet(
                tilesstyle = value.style,
                minzoom = value.minZoom.toInt(),
                maxzoom = value.maxZoom.toInt(),
                maxbounds = maxBounds,
                usetags = value.useTags,
                arnavigationdata = ArNavigationData(
                    Providers(
                        vps = VpsProvider(
                            endpoint = extras?.vpsEndpoint,
                            useInclination = extras?.vpsUseInclination
                        )
                    ),
                    Indoor(MapMatching(network = extras?.graphId)),
                    Experimentals(useConveyorPositionsExtrapolation = extras?.useConveyorPositionsExtrapolation)
                ),
                tagsoverlap = value.tagsOverlap,
                pitchstart = value.initialPitch,
                initialbearing = value.initialBearing
            ),
            latitude = value.center.latitude(),
            longitude = value.center.longitude(),
            latitude_delta = value.span.latitudeDelta / 2,
            longitude_delta = value.span.longitudeDelta / 2,
            external_id = value.externalId,
        )
        encoder.encodeSerializableValue(serializer, surrogate)
    }

    override fun deserialize(decoder: Decoder): MapData {
        val surrogate = decoder.decodeSerializableValue(serializer)

        // Point.fromLngLat takes longitude first, the reverse of the surrogate's field order.
        val center = Point.fromLngLat(surrogate.longitude, surrogate.latitude)
        // The stored deltas are half the span, as written by serialize, so a latitude_delta of
        // 0.01 gives a span of 0.02.
        val span = PointSpan(surrogate.latitude_delta, surrogate.longitude_delta) * 2
        val maxBounds = surrogate.snippet.maxbounds?.let {
            // fromPoints takes the south-west corner first, then the north-east one.
            BoundingBox.fromPoints(it._southWest.point, it._northEast.point)
        }

        // Any level of the navigation data may be absent, so each null-checked step can yield
        // null.
        val vps = surrogate.snippet.arnavigationdata?.providers?.vps
        // Extras is always created on read, even when the surrogate had no navigation data. Absent
        // zoom levels fall back to CoreConstants.Defaults, and absent flags fall back to false.
        return MapData(id = surrogate.id,
                       name = surrogate.name,
                       style = surrogate.snippet.tilesstyle,
                       minZoom = surrogate.snippet.minzoom?.toDouble() ?: CoreConstants.Defaults.MIN_ZOOM,
                       maxZoom = surrogate.snippet.maxzoom?.toDouble() ?: CoreConstants.Defaults.MAX_ZOOM,
                       center = center,
                       span = span,
                       maxBounds = maxBounds,
                       useTags = surrogate.snippet.usetags,
                       externalId = surrogate.external_id,
                       extras = MapData.Extras(
                           vpsEndpoint = vps?.endpoint,
                           vpsUseInclination = vps?.useInclination,
                           graphId = surrogate.snippet.arnavigationdata?.indoor?.mapmatching?.network,
                           useConveyorPositionsExtrapolation = surrogate.snippet.arnavigationdata?.experimentals?.useConveyorPositionsExtrapolation
                               ?: false
                       ),
                       tagsOverlap = surrogate.snippet.tagsoverlap ?: false,
                       initialPitch = surrogate.snippet.pitchstart,
                       initialBearing = surrogate.snippet.initialbearing
        )
    }
}
