/*
 * An error type with a message and an optional cause; its companion holds shared instances that
 * StepsBuilder.build returns inside Result.failure.
 */
package com.garviro.sdk.core.internal.model.entities.graph

class StepsBuilderError(message: String, cause: Throwable? = null) : Throwable(message, cause) {
    /**
     * Each instance is created once, so repeated failures of one kind return the same object, with
     * the stack trace captured when it was created.
     */
    companion object {
        internal val failedToFindStepCoordinateInItineraryCoordinates =
            StepsBuilderError("StepsBuilder: Cannot find step coordinates in itinerary coordinates")
        internal val missingPathCoordinates = StepsBuilderError("StepsBuilder: Missing 'pathCoords' property to build steps")
        internal val missingStart = StepsBuilderError("StepsBuilder: Missing 'start' property to build steps")
        internal val missingEnd = StepsBuilderError("StepsBuilder: Missing 'end' property to build steps")
        internal val noItinerariesFoundMessage = StepsBuilderError("No itineraries found for the requested coordinates")
    }
}
