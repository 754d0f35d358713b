/*
 * Maps a Double3 to and from a list of three doubles in x, y, z order. It reuses the list
 * serializer's descriptor, so the value is described as a plain list.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import com.garviro.sdk.core.internal.math.Double3
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object Double3Serializer: KSerializer<Double3> {

    private val serializer = ListSerializer(Double.serializer())

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: Double3) {
        encoder.encodeSerializableValue(serializer, listOf(value.x, value.y, value.z))
    }

    override fun deserialize(decoder: Decoder): Double3 {
        val vector = decoder.decodeSerializableValue(serializer)
        // A list shorter than three throws IndexOutOfBoundsException. Elements after the third are
        // ignored, so [1, 2, 3, 4] reads as (1, 2, 3).
        return Double3(vector[0], vector[1], vector[2])
    }
}
