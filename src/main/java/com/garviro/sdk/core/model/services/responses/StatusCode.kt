/*
 * Maps each outcome to the integer stored in Status.code.
 */
package com.garviro.sdk.core.model.services.responses

enum class StatusCode(val code: Int) {
    SUCCESS(0x0),
    NO_ITINERARY_FOUND(0x5);

}
