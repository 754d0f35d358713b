/*
 * Lets MapLibre's geojson Point be serialized by delegating to PointSurrogate's generated
 * serializer and reusing its descriptor. The wire form is therefore the surrogate's latitude and
 * longitude fields.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.maplibre.geojson.Point

internal object PointSerializer : KSerializer<Point> {

    private val serializer = PointSurrogate.serializer()

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): Point {
        val surrogate = decoder.decodeSerializableValue(serializer)
        // Point.fromLngLat takes longitude first, so the order here is reversed relative to the
        // surrogate's fields.
        return Point.fromLngLat(surrogate.longitude, surrogate.latitude)
    }

    override fun serialize(encoder: Encoder, value: Point) {
        // Copies only the two coordinates, so anything else the Point carries is not written.
        val surrogate = PointSurrogate(latitude = value.latitude(), longitude = value.longitude())
        encoder.encodeSerializableValue(serializer, surrogate)
    }
}
