/*
 * Decodes a GeoPose by first reading a GeoPoseSurrogate with its generated serializer. It then
 * checks the surrogate's version field and copies its position and attitude into the GeoPose.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object GeoPoseSerializer : KSerializer<GeoPose> {
    private val serializer = GeoPoseSurrogate.serializer()

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: GeoPose) =
        TODO("Not implemented and not necessary")

    override fun deserialize(decoder: Decoder): GeoPose {
        val surrogate = decoder.decodeSerializableValue(serializer)

        // Any version other than 2 fails the whole decode with SerializationException, even when
        // the other fields parsed; for example, a payload with version 1 is rejected.
        if (surrogate.version != EXPECTED_VERSION)
            throw SerializationException("Version mismatch. Expected version - $EXPECTED_VERSION, but received - ${surrogate.version}")

        return GeoPose(
            coordinate = surrogate.position,
            attitude = surrogate.attitude
        )
    }

    private const val EXPECTED_VERSION = 2
}
