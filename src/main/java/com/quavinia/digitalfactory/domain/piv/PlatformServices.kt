/*
 * Immutable record of a track's active flag, group labels, background colour and position, which
 * kotlinx.serialization can encode and decode.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

@Serializable
data class PlatformServices(
    val track: String,
    val isTrackActive: Boolean,
    val trackGroupTitle: String,
    val trackGroupValue: String,
    val backgroundColor: String,
    val trackPosition: TrackPosition
)
