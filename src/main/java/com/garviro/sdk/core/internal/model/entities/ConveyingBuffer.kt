/*
 * Describes a level-change area as a polygon spread over a set of levels and tests whether a
 * coordinate falls inside it; only the linear subtype can allow positions to be extrapolated.
 */
package com.garviro.sdk.core.internal.model.entities

import com.garviro.sdk.core.internal.extensions.contains
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.LevelChangeType
import org.maplibre.geojson.Polygon

open class ConveyingBuffer(
    open val levels: kotlin.collections.List<Float>,
    open val polygon: Polygon,
    open val type: LevelChangeType,
    open val verticalDisplacement: Double? = null,
    open val destinationAltitude: Double? = null
) {

    /**
     * Needs both the level overlap and the polygon test to hold; if either fails the result is
     * false.
     */
    fun contains(coordinate: Coordinate) =
        LevelUtils.intersects(levels, coordinate.levels) && polygon.contains(coordinate.point)

    val positionsCanBeExtrapolated: Boolean
        get() {
            return when (this) {
                is LinearConveyingBuffer -> this.type == LevelChangeType.Escalator && !this.conveyingUnknownDirection
                else -> false
            }
        }
}
