/*
 * Reads a string and turns it into a LevelChangeType by matching it against the value of each
 * known type. Any string that matches none of them becomes Other, which keeps the raw text.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.entities.LevelChangeType

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for deserializing the [LevelChangeType] sealed class.
 * 
 * Only deserialization is supported; [serialize] throws a [NotImplementedError].
 */
internal object LevelChangeTypeSerializer : KSerializer<LevelChangeType> {

    private val serializer: KSerializer<String> = String.serializer()
    /**
     * The descriptor comes from the String serializer, so the format treats this type as a plain
     * string primitive.
     */
    override val descriptor: SerialDescriptor get() = serializer.descriptor

    override fun deserialize(decoder: Decoder): LevelChangeType {
        return decoder.decodeSerializableValue(serializer).let {
            // Matching uses string equality and is case-sensitive, and the first equal branch
            // wins. For example, "ramp" matches no known type and yields Other("ramp").
            when (it) {
                LevelChangeType.Elevator.value -> LevelChangeType.Elevator
                LevelChangeType.Escalator.value -> LevelChangeType.Escalator
                LevelChangeType.MovingWalkway.value -> LevelChangeType.MovingWalkway
                LevelChangeType.Stairs.value -> LevelChangeType.Stairs
                LevelChangeType.InclinePlane.value -> LevelChangeType.InclinePlane
                else -> LevelChangeType.Other(it)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: LevelChangeType) {
        TODO("Not implemented and not necessary")
    }

}
