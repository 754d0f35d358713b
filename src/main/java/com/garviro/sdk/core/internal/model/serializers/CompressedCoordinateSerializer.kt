/*
 * Converts a Coordinate to and from a short JSON array of latitude, longitude and optional levels.
 * Reading requires a JSON decoder and rejects more than three entries. Writing adds the third
 * entry only when levels exist.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.entities.Coordinate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Custom [kotlinx.serialization.KSerializer] for [com.garviro.sdk.core.model.entities.Coordinate]
 * Used to serialize coordinates in a more compressed format
 */
internal object CompressedCoordinateSerializer : BaseSerializer(), KSerializer<Coordinate> {
    private val serializer = ListSerializer(Double.serializer())

    /**
     * The list descriptor lets serialize address latitude, longitude and levels by the element
     * indexes 0, 1 and 2.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): Coordinate {
        require(decoder is JsonDecoder)
        val jsonData = decoder.decodeJsonElement() as JsonArray
        // A two-entry array such as [52.1, 4.3] passes this check and yields empty levels, while a
        // fourth entry is rejected.
        if (jsonData.size > 3) throw SerializationException("Compressed coordinate should not have more than 3 values")
        // The optional third entry goes through LevelSerializer, so its JSON shape is whatever
        // that serializer accepts.
        val levels = jsonData.getOrNull(2)?.let {
            json.decodeFromJsonElement(LevelSerializer, it)
        } ?: emptyList()
        return Coordinate(latitude = json.decodeFromJsonElement<Double>(jsonData[0]),
                longitude = json.decodeFromJsonElement<Double>(jsonData[1]),
                levels = levels)
    }

    override fun serialize(encoder: Encoder, value: Coordinate) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.latitude)
            encodeDoubleElement(descriptor, 1, value.longitude)
            // Empty levels are left out, giving [52.1, 4.3], which deserialize reads back as empty
            // levels.
            if (value.levels.isNotEmpty()) {
                encodeSerializableElement(descriptor, 2, LevelSerializer, value.levels)
            }
        }
    }
}
