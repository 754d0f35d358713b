/*
 * Serializable status holding an integer code taken from StatusCode and an optional message; both
 * factories leave the message null.
 */
package com.garviro.sdk.core.model.services.responses

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val code: Int,
    val message: String? = null,
) {
    companion object {
        fun success(): Status {
            return Status(
                code = StatusCode.SUCCESS.code,
                null
            )
        }

        /**
         * Any failure built this way carries code 5, NO_ITINERARY_FOUND.
         */
        fun failed(): Status {
            return Status(
                code = StatusCode.NO_ITINERARY_FOUND.code,
                null
            )
        }
    }
}
