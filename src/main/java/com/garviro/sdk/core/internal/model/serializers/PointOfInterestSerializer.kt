/*
 * Converts PointOfInterest to and from the flat field layout of PointOfInterestSurrogate, leaving
 * the actual encoding and the descriptor to the surrogate's generated serializer. Decoding
 * rebuilds a Coordinate from latitude, longitude and an optional single level, and turns the raw
 * type value into PointOfInterestType.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.entities.PointOfInterestType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object PointOfInterestSerializer : KSerializer<PointOfInterest> {

    private val serializer = PointOfInterestSurrogate.serializer()
    /**
     * Reusing the surrogate's descriptor gives this serializer the surrogate's exact serialized
     * shape.
     */
    override val descriptor: SerialDescriptor
        get() = serializer.descriptor


    override fun deserialize(decoder: Decoder): PointOfInterest {
        val data = decoder.decodeSerializableValue(serializer)
        // A missing level becomes an empty levels list, while level 2 becomes listOf(2);
        // customer_id is null when external_data is absent.
        return PointOfInterest(
            data.id,
            data.name,
            data.description,
            data.address,
            data.image_url,
            Coordinate(data.latitude, data.longitude, data.level?.let { listOf(it) } ?: listOf()),
            data.external_data?.customer_id,
            data.tags,
            data.media_thumbnail_url,
            data.media_url,
            data.media_type,
            PointOfInterestType.fromValue(data.type)
        )
    }

    override fun serialize(encoder: Encoder, value: PointOfInterest) {
        // Only the first coordinate level is written, so levels after the first are not kept;
        // customerID is always wrapped in ExternalData, even when null.
        encoder.encodeSerializableValue(serializer, PointOfInterestSurrogate(
            value.id,
            value.name,
            value.description,
            value.address,
            value.imageURL,
            value.coordinate.latitude,
            value.coordinate.longitude,
            value.coordinate.levels.firstOrNull(),
            ExternalData(value.customerID),
            value.tags,
            value.mediaThumbnailURL,
            value.mediaType,
            value.mediaURL,
            value.type.value
        ))
    }
}
