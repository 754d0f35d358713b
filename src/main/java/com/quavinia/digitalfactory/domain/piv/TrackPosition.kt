/*
 * Serializable value placing a track at latitude, longitude and an integer level.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class TrackPosition(
    val track: String,
    val latitude: Double,
    val longitude: Double,
    val level: Int
)
