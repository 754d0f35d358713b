/*
 * Serializable result of an itinerary lookup for one destination index, pairing a Status with the
 * itinerary; the companion factories keep the success code and the presence of an itinerary in
 * step.
 */
package com.garviro.sdk.core.model.services.responses

import kotlinx.serialization.Serializable

@Serializable
data class ItineraryInfoResponse(
    val destinationIndex: Int,
    val status: Status,
    val itinerary: ItineraryInfo? = null,
) {
    companion object {
        fun success(destinationIndex: Int, itinerary: ItineraryInfo): ItineraryInfoResponse {
            return ItineraryInfoResponse(
                destinationIndex = destinationIndex,
                status = Status.success(),
                itinerary = itinerary
            )
        }

        /**
         * Leaves itinerary at its null default, so callers get no itinerary alongside the
         * NO_ITINERARY_FOUND code.
         */
        fun failed(destinationIndex: Int): ItineraryInfoResponse {
            return ItineraryInfoResponse(
                destinationIndex = destinationIndex,
                status = Status.failed()
            )
        }
    }
}
