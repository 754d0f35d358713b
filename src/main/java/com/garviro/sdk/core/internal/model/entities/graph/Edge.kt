/*
 * Models a directed graph edge between two vertices, with routing attributes that describe the way
 * between them. Bearing, distance, the level union and the vertex pair are computed from the
 * vertices on first access and then cached. The level-change type comes first from the edge's
 * flags and otherwise from its levels. An inverted copy keeps the id but drops the one-way flag,
 * and the nested enums map lowercase serialized names to constants.
 */
package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.model.serializers.AnyAsStringSerializer
import com.garviro.sdk.core.model.entities.Incline
import com.garviro.sdk.core.model.entities.LevelChangeType
import com.garviro.sdk.core.model.entities.Segment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When no id is given, construction takes the shared counter's current value and then increments
 * it, so the first edge gets 0 and the next gets 1.
 */
internal data class Edge(
    val vertex1: Vertex,
    val vertex2: Vertex,
    val properties: Properties = Properties(),
    internal val id: Int = currentUniqueId++
) : GraphElement {
    /**
     * The vertices are immutable vals, so caching these derived values never leaves them stale.
     */
    val bearing by lazy { vertex1.bearingTo(vertex2) }
    val distance by lazy { vertex1.coordinate.point.distanceTo(vertex2.coordinate.point) }
    val levels by lazy { LevelUtils.union(vertex1.coordinate.levels, vertex2.coordinate.levels) }
    val vertices: List<Vertex> by lazy { listOf(vertex1, vertex2) }

    fun toSegment() = Segment(vertex1.coordinate, vertex2.coordinate)

    fun toLevelChangeType(): LevelChangeType? {
        val propertyChangeType = properties.toLevelChangeType()
        if (propertyChangeType != null) return propertyChangeType
        // Edges with no stairs, elevator, escalator or moving-walkway flag count as an inclined
        // plane only when the union of both vertices' levels is a range according to LevelUtils.
        return if (LevelUtils.isRange(levels)) LevelChangeType.InclinePlane else null
    }

    internal fun invertedProperties(): Edge {
        // Because copy reuses the current id, the inverted edge has the same id as the original
        // and does not advance the counter.
        return copy(properties = this.properties.inverted())
    }

    @Serializable
    internal data class Properties(
        val name: String? = null,
        val isOneway: Boolean = false,
        val areStairs: Boolean = false,
        val isElevator: Boolean = false,
        val areEscalators: Boolean = false,
        val isMovingWalkway: Boolean = false,
        val needTicket: Boolean = false,
        val incline: Incline? = null,
        @Serializable(with = AnyAsStringSerializer::class)
        val externalId: String? = null,
        val wheelchair: Wheelchair? = null,
        val smoothness: Smoothness? = null,
        val surface: Surface? = null
    ) {
        // The inverted direction is never one-way; wheelchair, smoothness and surface are reset
        internal fun inverted(): Properties {
            // The arguments are positional, so they must follow the constructor's parameter order.
            return Properties(
                name,
                false,
                areStairs,
                isElevator,
                areEscalators,
                isMovingWalkway,
                needTicket,
                incline,
                externalId
            )
        }

        internal fun toLevelChangeType(): LevelChangeType? {
            // The order of checks sets precedence, so an edge flagged as both stairs and
            // escalators reports Escalator.
            return when {
                isElevator -> LevelChangeType.Elevator
                areEscalators -> LevelChangeType.Escalator
                areStairs -> LevelChangeType.Stairs
                isMovingWalkway -> LevelChangeType.MovingWalkway
                else -> null
            }
        }
    }

    @Serializable
    internal enum class Surface {
        /**
         * Serialized values are lowercase names, so "paving_stones" decodes to PAVING_STONES.
         */
        @SerialName("asphalt")
        ASPHALT,

        @SerialName("compacted")
        COMPACTED,

        @SerialName("concrete")
        CONCRETE,

        @SerialName("grass")
        GRASS,

        @SerialName("gravel")
        GRAVEL,

        @SerialName("ground")
        GROUND,

        @SerialName("metal")
        METAL,

        @SerialName("paving_stones")
        PAVING_STONES,

        @SerialName("wood")
        WOOD;

    }

    @Serializable
    internal enum class Smoothness {
        @SerialName("excellent")
        EXCELLENT,
        @SerialName("good")
        GOOD,
        @SerialName("intermediate")
        INTERMEDIATE,
        @SerialName("bad")
        BAD,
        @SerialName("horrible")
        HORRIBLE
    }

    @Serializable
    internal enum class Wheelchair {
        @SerialName("yes")
        YES,

        @SerialName("no")
        NO,

        @SerialName("designated")
        DESIGNATED
    }

    private companion object {
        /**
         * All edges share this one counter, which starts at 0.
         */
        var currentUniqueId = 0
    }
}
