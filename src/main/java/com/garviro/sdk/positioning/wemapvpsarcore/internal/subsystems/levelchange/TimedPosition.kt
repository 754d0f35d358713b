package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

import com.garviro.sdk.core.model.entities.Coordinate

/**
 * @param position View full [com.garviro.sdk.core.model.entities.Coordinate] documentation
 * @param secondsFromStart - a time from the start of moving
 */
internal data class TimedPosition(
    val position: Coordinate,
    val secondsFromStart: Double,
    val verticalDistanceFromStart: Double,
    val horizontalDistanceFromStart: Double,
    val distance: Double,
)
