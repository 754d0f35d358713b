package com.garviro.sdk.core.model.services.responses

import kotlinx.serialization.Serializable

/**
 * A serializable wrapper class containing a list of itineraries.
 * @param itineraries The list of itineraries.
 */
@Serializable
data class ItinerariesInfoResponse(
    val itineraries: List<ItineraryInfoResponse> = emptyList(),
    val status: Status
) {
    /**
     * Missing itineraries decode as an empty list, but status has no default and must be present.
     */
    companion object {

        fun success(itineraries: List<ItineraryInfoResponse>): ItinerariesInfoResponse {
            return ItinerariesInfoResponse(itineraries, Status.success())
        }

        fun failed(): ItinerariesInfoResponse {
            return ItinerariesInfoResponse(emptyList<ItineraryInfoResponse>(), Status.failed())
        }
    }
}
