/*
 * Holds a distance and a duration as a kotlinx-serializable value.
 */
package com.garviro.sdk.core.model.services.responses

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either is missing.
 */
@Serializable
data class ItineraryInfo(
    val distance: Double,
    val duration: Float
)
