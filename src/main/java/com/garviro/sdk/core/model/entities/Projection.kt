package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.model.entities.graph.GraphElement

/**
 * The abstraction of a projected point on a segment.
 * In addition to the projected point, it carries the reference to the
 * original point and the distance between the original and the projected point.
 *
 * @property origin The reference to the point on which this projection is made
 * @property projected The projected Coordinate
 * @property distance The distance between origin and projected
 */
@Suppress("ConvertSecondaryConstructorToPrimary")
class Projection {

    /**
     * distance is stored as given, never recomputed from origin and projected, so callers must
     * pass a consistent value.
     */
    internal constructor(origin: Coordinate, projected: Coordinate, distance: Double, nearestElement: GraphElement) {
        this.origin = origin
        this.projected = projected
        this.distance = distance
        this.nearestElement = nearestElement
    }

    internal val nearestElement: GraphElement
    val origin: Coordinate
    val projected: Coordinate
    val distance: Double

    /**
     * This is a plain class, so equality is by identity; toString still lists all four fields.
     */
    override fun toString(): String {
        return "Projection(origin=$origin, projected=$projected, distance=$distance, nearestElement=$nearestElement)"
    }
}
