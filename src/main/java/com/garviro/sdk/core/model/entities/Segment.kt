package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.extensions.bearing
import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.geo.LevelUtils

/**
 * Abstraction for a pair of two Points
 * The segment is ordered [p1, p2]
 * @property distance Distance between p1 and p2
 */
open class Segment(val p1: Coordinate, val p2: Coordinate) {

    /**
     * Each value is computed once on first access; p1 and p2 are vals, so cached results stay
     * valid.
     */
    val distance: Double by lazy { p1.point.distanceTo(p2.point) }
    val levels: List<Float> by lazy { LevelUtils.union(p1.levels, p2.levels) }
    val coordinates: List<Coordinate> by lazy { listOf(p1, p2) }
    /**
     * Measured from p1 toward p2, so the reversed segment has a different bearing.
     */
    val bearing: Double by lazy { p1.point.bearing(p2.point) }

    /**
     * @return The projection of a point on the current segment
     */
    fun project(coordinate: Coordinate): Coordinate? {
        return coordinate.getSegmentProjection(this)
    }

    /**
     * The comparison is ordered: a segment and its reverse, [a, b] and [b, a], are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Segment) {
            if (other.p1 == p1 && other.p2 == p2) return true
        }

        return false
    }

    override fun hashCode(): Int {
        return 31 * p1.hashCode() + p2.hashCode()
    }
}
