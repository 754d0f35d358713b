/*
 * A serializable flat form of an itinerary. The origin and destination coordinates go through
 * CoordinateSerializer, the travel mode through TravelModeSerializer, and the legs through Leg's
 * own serializer.
 */
package com.garviro.sdk.core.model.serializers

import com.garviro.sdk.core.internal.model.serializers.CoordinateSerializer
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Leg
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.entities.TravelModeSerializer

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails when a payload omits any field.
 */
@Serializable
internal data class ItinerarySurrogate(
    @Serializable(with = CoordinateSerializer::class)
    val origin: Coordinate,
    @Serializable(with = CoordinateSerializer::class)
    val destination: Coordinate,
    val distance: Double,
    val duration: Float,
    @Serializable(with = TravelModeSerializer::class)
    val transitMode: TravelMode,
    val legs: List<Leg>
)
