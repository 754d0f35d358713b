package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.entities.TravelModeSerializer
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions

import kotlinx.serialization.Serializable

/**
 * Surrogate class to serialize the parameters of an itinerary request.
 * 
 * @property [origin] The origin coordinate of the itinerary.
 * @property [destination] The destination coordinate of the itinerary.
 * @property [travelMode] The travel mode of the itinerary.
 * @property [travelModePreference] The travel mode preference of the itinerary.
 * @property [itineraryModifiers] The itinerary modifiers of the itinerary.
 * @property [mapId] The ID of the map, or null if unspecified.
 */
@Serializable
internal data class ItineraryParametersSurrogate(
    @Serializable(with = CoordinateSerializer::class)
    val origin: Coordinate,

    @Serializable(with = CoordinateSerializer::class)
    val destination: Coordinate,

    @Serializable(with = TravelModeSerializer::class)
    val travelMode: TravelMode,

    val travelModePreference: TravelMode.Preference,

    val itineraryModifiers: ItinerarySearchOptions = ItinerarySearchOptions(),

    val mapId: Int? = null
)
