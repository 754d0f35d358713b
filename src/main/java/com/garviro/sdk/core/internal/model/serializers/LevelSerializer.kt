package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Custom serializer for levels, decoded from a single number or an array of numbers
 * (at most the first two are kept) into a list of [Float]s.
 * 
 * A single level is encoded as a number, several levels as an array, and no level as null.
 */
internal object LevelSerializer : BaseSerializer(), KSerializer<List<Float>> {

    private val serializer: KSerializer<List<Float>> = ListSerializer(Float.serializer())
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): List<Float> {
        // Only JSON input is accepted, because the element's shape decides how it is read.
        require(decoder is JsonDecoder)

        val jsonElement = decoder.decodeJsonElement()

        // Arrays keep at most two levels, e.g. [1, 2, 3] gives [1.0, 2.0]. Any other element, such
        // as an object, gives an empty list.
        return if (jsonElement is JsonArray) {
            // Example: [1.0, -1.0]
            jsonElement.take(2).map { json.decodeFromJsonElement(it) }
        } else if (jsonElement is JsonPrimitive && jsonElement !is JsonNull) {
            // Example: 0.0
            listOf(json.decodeFromJsonElement<Float>(jsonElement))
        } else {
            emptyList()
        }
    }

    override fun serialize(encoder: Encoder, value: List<Float>) {
        when {
            // A single level is written as a bare number, so it is read back through the primitive
            // branch.
            value.size == 1 -> encoder.encodeFloat(value[0])
            value.size > 1 -> encoder.encodeSerializableValue(serializer, value)
            else -> encoder.encodeNull()
        }
    }

}
