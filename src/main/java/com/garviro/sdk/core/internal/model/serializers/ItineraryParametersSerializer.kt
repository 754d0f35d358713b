/*
 * Encodes ItineraryParameters by copying its fields into ItineraryParametersSurrogate and handing
 * that to the surrogate's generated serializer, so the surrogate defines the written shape.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.services.parameters.ItineraryParameters
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ItineraryParametersSerializer : KSerializer<ItineraryParameters> {

    private val serializer = ItineraryParametersSurrogate.serializer()

    /**
     * Reusing the surrogate's descriptor keeps the declared shape matching what serialize writes.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): ItineraryParameters = TODO("Not implemented and not necessary")

    override fun serialize(encoder: Encoder, value: ItineraryParameters) {
        // The travel mode's preference is written as its own field, and searchOptions is written
        // under the name itineraryModifiers.
        val surrogate = ItineraryParametersSurrogate(
            origin = value.origin,
            destination = value.destination,
            travelMode = value.travelMode,
            travelModePreference = value.travelMode.preference,
            itineraryModifiers = value.searchOptions,
            mapId = value.mapId
        )
        encoder.encodeSerializableValue(serializer, surrogate)
    }
}
