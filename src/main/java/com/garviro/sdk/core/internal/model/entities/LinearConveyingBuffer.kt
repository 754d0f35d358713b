/*
 * Adds an origin, a destination and an unknown-direction flag, which the parent reads to decide
 * whether escalator positions can be extrapolated.
 */
package com.garviro.sdk.core.internal.model.entities

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.LevelChangeType
import org.maplibre.geojson.Polygon

/**
 * destinationAltitude isn't passed to the parent, but the override still makes reads return the
 * value given here.
 */
internal data class LinearConveyingBuffer(
    override val levels: kotlin.collections.List<Float>,
    override val polygon: Polygon,
    override val type: LevelChangeType,
    val origin: Coordinate,
    val destination: Coordinate,
    override val verticalDisplacement: Double? = null,
    override val destinationAltitude: Double? = null,
    val conveyingUnknownDirection: Boolean = false
) : ConveyingBuffer(levels, polygon, type, verticalDisplacement)
