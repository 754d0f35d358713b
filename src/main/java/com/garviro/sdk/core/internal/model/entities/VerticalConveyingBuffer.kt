/*
 * Describes a level-change area as a ConveyingBuffer, adding a center Coordinate to the levels,
 * MapLibre polygon, type and optional vertical values.
 */
package com.garviro.sdk.core.internal.model.entities

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.LevelChangeType
import org.maplibre.geojson.Polygon

/**
 * The superclass constructor receives levels, polygon, type and verticalDisplacement, the last
 * passed by name.
 */
internal data class VerticalConveyingBuffer(
    override val levels: List<Float>,
    override val polygon: Polygon,
    override val type: LevelChangeType,
    val center: Coordinate,
    override val verticalDisplacement: Double? = null,
    override val destinationAltitude: Double? = null
) : ConveyingBuffer(
    levels,
    polygon,
    type,
    verticalDisplacement = verticalDisplacement
)
