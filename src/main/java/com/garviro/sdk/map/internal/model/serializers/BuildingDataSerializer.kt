/*
 * Maps BuildingData to and from its wire form, BuildingDataSurrogate. Decoding reads the
 * surrogate, checks that the default level is among the levels, then copies the fields across.
 * Encoding copies the fields back and writes the surrogate without that check. The wire names bbox
 * and default_level become boundingBox and defaultLevelId.
 */
package com.garviro.sdk.map.internal.model.serializers

import com.garviro.sdk.map.internal.model.entities.BuildingData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BuildingDataSerializer : KSerializer<BuildingData> {
    private val serializer = BuildingDataSurrogate.serializer()
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): BuildingData {
        val surrogate = serializer.deserialize(decoder)
        // The default level must be one of the building's levels
        surrogate.levels.firstOrNull { it.id.toFloat() == surrogate.default_level }
            ?: throw SerializationException("Default level id is `${surrogate.default_level}`, but corresponding level has not been found in ${surrogate.levels} array of this building")

        return BuildingData(
            surrogate.id,
            surrogate.name,
            surrogate.bbox,
            surrogate.default_level,
            surrogate.levels
        )
    }

    override fun serialize(encoder: Encoder, value: BuildingData) {
        val surrogate = BuildingDataSurrogate(
            value.id,
            value.name,
            value.boundingBox,
            value.defaultLevelId,
            value.levels
        )
        encoder.encodeSerializableValue(serializer, surrogate)
    }
}
