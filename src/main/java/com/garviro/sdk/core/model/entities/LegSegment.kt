package com.garviro.sdk.core.model.entities

/**
 * Represents a segment coming from a leg.
 */
public class LegSegment(
    p1: Coordinate,
    p2: Coordinate,

    /**
     * Nullable level change information.
     * If this contains a value, it means that this segment contains a level change.
     */
    public val levelChange: LevelChange? = null
) : Segment(p1, p2) {

    override fun toString(): String {
        val levelChangeInfo = levelChange?.toStringCompact() ?: "nil"
        return "LegSegment(p1: ${p1.toStringCompact()}, p2: ${p2.toStringCompact()}, levelChange: $levelChangeInfo)"
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other) && other is LegSegment && other.levelChange == levelChange
    }

    internal companion object {
        /**
         * Pairs each coordinate with the next: [A, B, C] gives (A, B) and (B, C). Fewer than two
         * coordinates give an empty list. Every segment shares the same levelChange.
         */
        fun fromCoordinates(coordinates: List<Coordinate>, levelChange: LevelChange? =null): List<LegSegment> {
            return coordinates.zip(coordinates.drop(1)).map { LegSegment(it.first, it.second, levelChange) }
        }
    }
}
