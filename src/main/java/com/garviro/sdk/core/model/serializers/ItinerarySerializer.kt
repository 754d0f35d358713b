/*
 * Converts Itinerary to and from its serial form through ItinerarySurrogate. Serialize copies six
 * Itinerary values into a surrogate and encodes it; deserialize decodes a surrogate and rebuilds
 * an Itinerary from the same six values, so both directions share one wire layout.
 */
package com.garviro.sdk.core.model.serializers

import com.garviro.sdk.core.internal.model.serializers.BaseSerializer
import com.garviro.sdk.core.model.entities.Itinerary
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItinerarySerializer : BaseSerializer(), KSerializer<Itinerary> {

    /**
     * Single surrogate serializer shared by both directions.
     */
    private val serializer = ItinerarySurrogate.serializer()

    /**
     * Reporting the surrogate's descriptor makes formats treat Itinerary as having the surrogate's
     * fields.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): Itinerary {
        // Decoding errors surface here, before any Itinerary is constructed.
        val surrogate = decoder.decodeSerializableValue(serializer)
        return Itinerary(
                origin = surrogate.origin,
                destination = surrogate.destination,
                distance = surrogate.distance,
                duration = surrogate.duration,
                transitMode = surrogate.transitMode,
                legs = surrogate.legs
        )
    }

    override fun serialize(encoder: Encoder, value: Itinerary) {
        val surrogate = ItinerarySurrogate(
                origin = value.origin,
                destination = value.destination,
                distance = value.distance,
                duration = value.duration,
                transitMode = value.transitMode,
                legs = value.legs
        )
        encoder.encodeSerializableValue(serializer, surrogate)
    }
}
