/*
 * Serializable request body for a multi-destination itinerary: an origin waypoint, a list of
 * destination waypoints, an optional map id, the travel mode and search options, plus an output
 * block that is always written.
 */
package com.garviro.sdk.core.internal.model.serializers

import com.garviro.sdk.core.internal.model.entities.Waypoint
import com.garviro.sdk.core.model.entities.TravelMode
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in is needed because EncodeDefault is an experimental kotlinx.serialization API.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal data class ItinerariesParametersMultiDestSurrogate(
    private val origin: Waypoint,
    private val destinations: List<Waypoint>,
    private val mapId: Int?,
    private val travelMode: TravelMode,
    private val itineraryModifiers: ItinerarySearchOptions
) {
    // Always serialized, even when left at its default value
    @EncodeDefault
    private val output = ItineraryOutputParameters()
}
