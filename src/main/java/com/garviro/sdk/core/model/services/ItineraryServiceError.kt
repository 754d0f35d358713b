/*
 * Error type for itinerary failures; the companion holds one shared instance that rejects non-walk
 * travel modes offline.
 */
package com.garviro.sdk.core.model.services

class ItineraryServiceError(message: String, cause: Throwable? = null) :
    Throwable(message, cause) {
    companion object {
        val notSupportedTravelMode =
            ItineraryServiceError("In offline mode, only walk travel mode is supported")
    }
}
