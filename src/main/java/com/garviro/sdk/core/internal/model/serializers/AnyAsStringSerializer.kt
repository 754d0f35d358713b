package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive

internal object AnyAsStringSerializer : KSerializer<String> {
    override val descriptor: SerialDescriptor = NothingSerializer().descriptor

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }

    override fun deserialize(decoder: Decoder): String {
        // Only the Json format is supported; other decoders fail this check.
        require(decoder is JsonDecoder)
        // Any JSON value, including objects, arrays and numbers, comes back as its raw JSON text,
        // while a string value comes back as its content without quotes.
        val element = decoder.decodeJsonElement()
        return if (element is JsonPrimitive && element.isString) element.content else element.toString()
    }
}
