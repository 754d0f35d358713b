/*
 * Encodes multi-destination itinerary parameters by copying them into an
 * ItinerariesParametersMultiDestSurrogate and writing that surrogate with its generated
 * serializer.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.internal.model.entities.Waypoint
import com.garviro.sdk.core.model.services.parameters.ItinerariesParametersMultiDestinations
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItinerariesParametersMultiDestSerializer : KSerializer<ItinerariesParametersMultiDestinations> {
    private val serializer = ItinerariesParametersMultiDestSurrogate.serializer()

    /**
     * The descriptor comes from the surrogate, so the encoded shape follows the surrogate's fields
     * rather than the public class.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(
        encoder: Encoder,
        value: ItinerariesParametersMultiDestinations,
    ) {
        // The origin is converted with Waypoint.fromCoordinate, and searchOptions goes into the
        // surrogate's itineraryModifiers field; the other fields are copied as they are.
        val surrogate =
            ItinerariesParametersMultiDestSurrogate(
                origin = Waypoint.fromCoordinate(value.origin),
                destinations = value.destinations,
                mapId = value.mapId,
                travelMode = value.travelMode,
                itineraryModifiers = value.searchOptions,
            )
        encoder.encodeSerializableValue(serializer, surrogate)
    }

    override fun deserialize(decoder: Decoder): ItinerariesParametersMultiDestinations {
        TODO("Not implemented and not necessary")
    }
}
