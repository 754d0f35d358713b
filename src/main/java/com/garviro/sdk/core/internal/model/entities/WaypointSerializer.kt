/*
 * Encodes a Waypoint by branching on its sealed subtype, reusing CoordinateSerializer for plain
 * coordinates.
 */
package com.garviro.sdk.core.internal.model.entities

import com.garviro.sdk.core.internal.model.serializers.CoordinateSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object WaypointSerializer : KSerializer<Waypoint> {

    private val coordinateSerializer = CoordinateSerializer

    /**
     * Both subtypes share the coordinate descriptor.
     */
    override val descriptor: SerialDescriptor = coordinateSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Waypoint) {
        // Coordinate waypoints write the full coordinate structure, while point-of-interest
        // waypoints write only the integer poi id. The sealed hierarchy makes this check
        // exhaustive.
        when (value) {
            is Waypoint.CoordinateWaypoint -> encoder.encodeSerializableValue(coordinateSerializer, value.coordinate)

            is Waypoint.PointOfInterestWaypoint -> encoder.encodeInt(value.poi.id)
        }
    }

    override fun deserialize(decoder: Decoder): Waypoint = TODO("Not implemented and not necessary")
}
