/*
 * Serializable data shape for a coordinate, holding latitude and longitude plus optional altitude,
 * level list, time, accuracy, bearing and heights.
 */
package com.garviro.sdk.core.internal.model.serializers

import kotlinx.serialization.Serializable

/**
 * Only lat and lng are required; level is handled by LevelSerializer, and the other fields fall
 * back to their defaults when missing from input.
 */
@Serializable
internal data class CoordinateSurrogate(
    val lat: Double,
    val lng: Double,
    val alt: Double? = null,
    @Serializable(with = LevelSerializer::class) val level: List<Float> = emptyList(),
    val time: Long? = null,
    val accuracy: Float? = null,
    val bearing: Float? = null,
    val heightFromFloor: Float? = null,
    val heightFromGround: Float? = null,
)
