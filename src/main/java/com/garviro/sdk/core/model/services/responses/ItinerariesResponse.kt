package com.garviro.sdk.core.model.services.responses

import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.serializers.ItinerarySerializer
import kotlinx.serialization.Serializable

/**
 * A serializable wrapper class containing a list of itineraries.
 * @param itineraries The list of itineraries.
 */
@Serializable
data class ItinerariesResponse(
    val itineraries: List<@Serializable(with = ItinerarySerializer::class) Itinerary> = emptyList(),
    val status: Status
) {
    /**
     * Each entry is encoded and decoded with ItinerarySerializer. Status has no default, so JSON
     * without it fails to decode.
     */
    companion object {

        fun success(itineraries: List<Itinerary>): ItinerariesResponse {
            return ItinerariesResponse(itineraries, Status.success())
        }

        /**
         * A failure still carries an empty list, never null.
         */
        fun failed(): ItinerariesResponse {
            return ItinerariesResponse(emptyList<Itinerary>(), Status.failed())
        }
    }
}
