/*
 * Converts a LocalPose to and from its wire form by copying position and orientation into a
 * LocalPoseSurrogate. The actual encoding is delegated to that surrogate's generated serializer,
 * so the wire format is whatever the surrogate defines.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object LocalPoseSerializer : KSerializer<LocalPose> {
    private val serializer = LocalPoseSurrogate.serializer()

    /**
     * Reusing the surrogate's descriptor keeps the declared schema identical to what serialize and
     * deserialize actually write and read.
     */
    override val descriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, value: LocalPose) {
        val surrogate = LocalPoseSurrogate(
            position = value.position,
            orientation = value.orientation,
        )

        encoder.encodeSerializableValue(serializer, surrogate)
    }

    override fun deserialize(decoder: Decoder): LocalPose {
        val surrogate = decoder.decodeSerializableValue(serializer)
        return LocalPose(
            position = surrogate.position,
            orientation = surrogate.orientation,
        )
    }
}
