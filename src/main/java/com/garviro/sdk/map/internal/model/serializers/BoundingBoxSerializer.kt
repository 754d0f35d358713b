/*
 * Converts MapLibre LatLngBounds to and from a list of four doubles ordered west, south, east,
 * north. Both directions go through one shared list serializer, so formats see a plain number
 * array.
 */
package com.garviro.sdk.map.internal.model.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.maplibre.android.geometry.LatLngBounds

internal object BoundingBoxSerializer : KSerializer<LatLngBounds> {
    private val serializer: KSerializer<List<Double>> = ListSerializer(Double.serializer())
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: LatLngBounds) {
        // Writes the same order that deserialize reads, so bounds survive a round trip; for
        // example west 10, south 50, east 11, north 51 becomes [10.0, 50.0, 11.0, 51.0].
        serializer.serialize(encoder, listOf(value.longitudeWest, value.latitudeSouth, value.longitudeEast, value.latitudeNorth))
    }

    // Input is a list of four doubles: [west, south, east, north]
    override fun deserialize(decoder: Decoder): LatLngBounds {
        // A list with fewer than four items throws IndexOutOfBoundsException below, and any items
        // past the fourth are ignored.
        val bounds = serializer.deserialize(decoder)
        return LatLngBounds.from(
            /* latNorth */ bounds[3],
            /* lonEast */ bounds[2],
            /* latSouth */ bounds[1],
            /* lonWest */ bounds[0]
        )
    }
}
