/*
 * Holds one conveying extrapolation: timed positions along a buffer, its start and end
 * coordinates, and the estimated travel time in seconds.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

import com.garviro.sdk.core.internal.model.entities.ConveyingBuffer
import com.garviro.sdk.core.model.entities.Coordinate

internal data class ExtrapolatedPositions(
    val timedPositions: List<TimedPosition>,
    val buffer: ConveyingBuffer,
    val startPosition: Coordinate,
    val endPosition: Coordinate,
    val estimatedTravelTimeSeconds: Double,
)
