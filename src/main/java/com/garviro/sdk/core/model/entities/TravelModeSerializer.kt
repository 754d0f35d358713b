/*
 * Serializes a travel mode as a plain string, reusing the built-in String serializer for the
 * descriptor and the value, and decodes the string back through TravelMode.fromString.
 */
package com.garviro.sdk.core.model.entities

import kotlinx.serialization.builtins.serializer

object TravelModeSerializer : kotlinx.serialization.KSerializer<TravelMode> {
    private val serializer = String.serializer()
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): TravelMode {
        val name = decoder.decodeSerializableValue(serializer)
        return TravelMode.fromString(name)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TravelMode) {
        // Only the name is written, so a Bike with a non-default preference decodes as DEFAULT.
        encoder.encodeSerializableValue(serializer, value.name)
    }
}
