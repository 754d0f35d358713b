/*
 * Encodes a 3x3 matrix as a flat list of floats and decodes it back through Mat3.of. Both
 * directions share one float-list descriptor, so they use the same list shape.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import dev.romainguy.kotlin.math.Mat3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object Mat3Serializer : KSerializer<Mat3> {
    private val serializer = ListSerializer(Float.serializer())

    override val descriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: Mat3) {
        val floats: FloatArray = value.toFloatArray()

        val composite = encoder.beginStructure(descriptor)
        // Each float is written at its array index, so the list order is exactly the order
        // toFloatArray produces.
        floats.forEachIndexed { index, float ->
            composite.encodeFloatElement(descriptor, index, float)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Mat3 {
        val list = decoder.decodeSerializableValue(serializer)
        val floats = list.toFloatArray()

        // Mat3.of receives the floats in list order, so decoding depends on them matching
        // toFloatArray's order.
        return Mat3.of(*floats)
    }
}
