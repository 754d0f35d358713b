/*
 * Converts a Coordinate through a flat surrogate with named fields, rebuilding an Android Location
 * on read. Optional location values travel as null when unset in either direction. On write, only
 * values the Location reports as present are copied. On read, null fields keep the Location
 * defaults.
 */
package com.garviro.sdk.core.internal.model.serializers

import android.location.Location
import com.garviro.sdk.core.model.entities.Coordinate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom [kotlinx.serialization.KSerializer] for [com.garviro.sdk.core.model.entities.Coordinate]
 * Serializes through [CoordinateSurrogate], leaving unset location values null
 */
internal object CoordinateSerializer : KSerializer<Coordinate> {
    private val serializer = CoordinateSurrogate.serializer()
    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun deserialize(decoder: Decoder): Coordinate {
        val surrogate = decoder.decodeSerializableValue(serializer)

        // The provider name only labels the rebuilt Location, and latitude and longitude are
        // always set from the surrogate.
        val location = Location("Deserialized").apply {
            latitude = surrogate.lat
            longitude = surrogate.lng
        }
        // Each optional value is applied only when non-null, so hasAltitude, hasAccuracy and
        // hasBearing stay false for missing fields.
        surrogate.alt?.let { location.altitude = it }
        surrogate.accuracy?.let { location.accuracy = it }
        surrogate.time?.let { location.time = it }
        surrogate.bearing?.let { location.bearing = it }

        return Coordinate(
                location = location,
                levels = surrogate.level,
                heightFromFloor = surrogate.heightFromFloor,
                heightFromGround = surrogate.heightFromGround)
    }

    override fun serialize(encoder: Encoder, value: Coordinate) {
        // A time of 0 or less counts as unset and is written as null. Altitude, accuracy and
        // bearing are null unless their has-flags are set.
        val surrogate = CoordinateSurrogate(
                lat = value.latitude,
                lng = value.longitude,
                alt = value.location.takeIf { it.hasAltitude() }?.altitude,
                level = value.levels,
                time = value.location.time.takeIf { it > 0 },
                accuracy = value.location.takeIf { it.hasAccuracy() }?.accuracy,
                bearing = value.location.takeIf { it.hasBearing() }?.bearing,
                heightFromFloor = value.heightFromFloor,
                heightFromGround = value.heightFromGround)
        encoder.encodeSerializableValue(serializer, surrogate)
    }
}
