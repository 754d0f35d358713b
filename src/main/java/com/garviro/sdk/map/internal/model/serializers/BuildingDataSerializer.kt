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
        // Ids are compared as floats, so level 2 matches default_level 2.0 but never 2.5. An empty
        // levels list always fails here.
        val obj = serializer.deserialize(decoder)
        // The default level must be one of the building's levels
        obj.levels.firstOrNull { it.id.toFloat() == obj.default_level }
            ?: throw SerializationException("Default level id is `${obj.default_level}`, but corresponding level has not been found in ${obj.levels} array of this building")

        return BuildingData(
            obj.id,
            obj.name,
            obj.bbox,
            obj.default_level,
            obj.levels
        )
    }

    /**
     * No default-level check is done here; any value given is written as is.
     */
    override fun serialize(encoder: Encoder, value: BuildingData) {
        val obj = BuildingDataSurrogate(
            value.id,
            value.name,
            value.boundingBox,
            value.defaultLevelId,
            value.levels
        )
        encoder.encodeSerializableValue(serializer, obj)
    }
}
