/*
 * Writes camera intrinsics in the same matrix form Mat3Serializer produces, by converting them
 * with toMat3 and handing the result over. The descriptor is taken from Mat3Serializer, so the
 * declared schema matches what is written.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.CameraIntrinsics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CameraIntrinsicsSerializer : KSerializer<CameraIntrinsics> {
    private val mat3Serializer = Mat3Serializer

    override val descriptor: SerialDescriptor = mat3Serializer.descriptor

    override fun serialize(encoder: Encoder, value: CameraIntrinsics) {
        mat3Serializer.serialize(encoder, value.toMat3())
    }

    override fun deserialize(decoder: Decoder): CameraIntrinsics {
        throw NotImplementedError("Deserialization not implemented")
    }
}
