/*
 * Builds geofence buffers for escalators, elevators and moving walkways found in an itinerary's
 * leg segments or in a graph's edges. Both builders follow the same steps. A level change with
 * near-zero horizontal length becomes a circular VerticalConveyingBuffer around its start point.
 * Any other level change becomes a LinearConveyingBuffer polygon around the segment. For
 * escalators, the linear buffer gets a destination altitude from mapper3D2D or, when none is
 * found, a signed vertical displacement estimated from length and a fixed inclination angle. The
 * class holds no mutable state, and sizes and angle come from WemapVPSARCoreConstants.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

import com.garviro.sdk.core.internal.geo.GeoConstants
import com.garviro.sdk.core.internal.geo.GeoUtils
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.model.entities.ConveyingBuffer
import com.garviro.sdk.core.internal.model.entities.LinearConveyingBuffer
import com.garviro.sdk.core.internal.model.entities.VerticalConveyingBuffer
import com.garviro.sdk.core.internal.model.entities.graph.Edge
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.entities.Incline
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.LegSegment
import com.garviro.sdk.core.model.entities.LevelChangeType
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.IMapper3D2D
import org.maplibre.turf.TurfTransformation
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.tan

/**
 * Utility class to calculate buffers for itineraries and graphs, in particular for escalators, elevators or moving walkways.
 */
internal class ConveyingUtils(
    private val mapper3D2D: IMapper3D2D,
) {

    /**
     * Only these level change types produce a buffer; both builders skip every other
     * LevelChangeType.
     */
    private val problematicLevelChanges = listOf(LevelChangeType.Escalator, LevelChangeType.Elevator, LevelChangeType.MovingWalkway)

    /**
     * Radius around the elevator position (point) as a geofence for circular buffer
     * for detecting whether the user is traveling by an elevator.
     */
    private val elevatorBufferRadius
        get() = WemapVPSARCoreConstants.ConveyingDetector.ELEVATOR_BUFFER_RADIUS

    /**
     * Offset distance from the line segment as a geofence polygon for linear buffer
     * for detecting whether the user is traveling by an escalator or moving walkway.
     */
    private val linearConveyingBufferOffset
        get() = WemapVPSARCoreConstants.ConveyingDetector.LINEAR_CONVEYING_BUFFER_OFFSET

    /**
     * Angle of the escalator incline in degrees.
     * Used for calculating the nominal vertical displacement from horizontal distance.
     */
    private val escalatorInclinationAngle = WemapVPSARCoreConstants.ConveyingDetector.ESCALATOR_INCLINATION // degrees

    /**
     * Returns one buffer per leg segment whose level change type is in problematicLevelChanges, in
     * segment order; segments with no level change, no type or another type yield nothing.
     */
    internal fun calculateItineraryBuffers(itinerary: Itinerary): List<ConveyingBuffer> {
        return itinerary.legsSegments.mapNotNull { segment ->
            segment.levelChange?.type?.takeIf { problematicLevelChanges.contains(it) }?.let { type ->
                if (segment.distance < GeoConstants.EPS_METERS) { // vertical elevator
                    return@let VerticalConveyingBuffer(
                        levels = segment.levels,
                        polygon = TurfTransformation.circle(
                            segment.p1.point,
                            elevatorBufferRadius,
                            "metres"
                        ),
                        type = type,
                        center = segment.p1
                    )
                }
                // Any longer segment is fenced by the polygon GeoUtils.bufferAroundSegment builds
                // with linearConveyingBufferOffset.
                val bufferPolygon = GeoUtils.bufferAroundSegment(
                    segment,
                    linearConveyingBufferOffset
                )
                // For escalators the altitude found at p2 wins, and the displacement is only
                // estimated when that lookup returns null; it can still be null when the segment
                // has no direction. Other types leave both values null.
                val anchorAltitude: Double?
                val verticalDisplacement: Double?
                if (type == LevelChangeType.Escalator) {
                    anchorAltitude = mapper3D2D.vpsLevelFromCoordinateWithLevel(segment.p2)?.userAltitude?.toDouble()
                    verticalDisplacement = if (anchorAltitude == null) calculateEscalatorVerticalDisplacement(segment) else null
                } else {
                    anchorAltitude = null
                    verticalDisplacement = null
                }
                return@let LinearConveyingBuffer(
                    levels = segment.levels,
                    polygon = bufferPolygon,
                    type = type,
                    origin = segment.p1,
                    destination = segment.p2,
                    verticalDisplacement = verticalDisplacement,
                    destinationAltitude = anchorAltitude,
                )
            }
        }
    }

    /**
     * Identifies graph edges that represent escalators, elevators or moving walkways and creates geofence buffers around them.
     */
    internal fun calculateGraphBuffers(graph: Graph): List<ConveyingBuffer> {
        // Same construction as calculateItineraryBuffers, applied to graph edges: vertex1 and
        // vertex2 play the roles of p1 and p2, and the type comes from edge.toLevelChangeType().
        return graph.edges.mapNotNull { edge ->
            edge.toLevelChangeType()?.takeIf { problematicLevelChanges.contains(it) }?.let { type ->
                if (edge.distance < GeoConstants.EPS_METERS) { // vertical elevator
                    val point = edge.vertex1.coordinate
                    return@let VerticalConveyingBuffer(
                        levels = edge.levels,
                        polygon = TurfTransformation.circle(
                            point.point,
                            elevatorBufferRadius,
                            "metres"
                        ),
                        type = type,
                        center = point
                    )
                }
                val bufferPolygon = GeoUtils.bufferAroundSegment(edge.toSegment(), linearConveyingBufferOffset)
                val anchorAltitude: Double?
                val verticalDisplacement: Double?
                if (type == LevelChangeType.Escalator) {
                    anchorAltitude = mapper3D2D.vpsLevelFromCoordinateWithLevel(edge.vertex2.coordinate)?.userAltitude?.toDouble()
                    // The edge fallback yields null for two-way edges, so such an escalator
                    // carries neither value unless the altitude lookup succeeds.
                    verticalDisplacement = if (anchorAltitude == null) calculateEscalatorVerticalDisplacement(edge) else null
                } else {
                    anchorAltitude = null
                    verticalDisplacement = null
                }
                return@let LinearConveyingBuffer(
                    levels = edge.levels,
                    polygon = bufferPolygon,
                    type = type,
                    origin = edge.vertex1.coordinate,
                    destination = edge.vertex2.coordinate,
                    verticalDisplacement = verticalDisplacement,
                    destinationAltitude = anchorAltitude,
                    conveyingUnknownDirection = !edge.properties.isOneway,
                )
            }
        }
    }

    /**
     * Calculates the height of the escalator based on the horizontal distance and the angle of inclination.
     * The height is determined using the formula: height = max(2, distance - 2) * tan(angle).
     */
    internal fun calculateEscalatorHeightFromHorizontalDistance(
        horizontalDistance: Double,
        escalatorInclinationAngle: Double = this.escalatorInclinationAngle,
    ) : Double {
        // Worked example with a 30° angle: 10 m horizontal gives length max(2, 8) = 8 and height 8
        // × tan(30°) ≈ 4.62 m. For 3 m horizontal, the 2 m floor applies, giving ≈ 1.15 m. A
        // negative angle returns the same magnitude negated, which is how descents are encoded.
        val escalatorLength = max(2.0, horizontalDistance - 2.0) // subtract 2m, with a minimum length of 2m
        // The angle is in degrees and is converted to radians for tan.
        return escalatorLength * tan(escalatorInclinationAngle * (PI / 180))
    }

    /**
     * The sign follows the segment's incline: UP gives a positive displacement, DOWN a negative
     * one. A segment without a level change or direction yields null.
     */
    private fun calculateEscalatorVerticalDisplacement(legSegment: LegSegment): Double? {
        return legSegment.levelChange?.direction?.let { direction ->
            val angle = when (direction) {
                Incline.UP -> escalatorInclinationAngle
                Incline.DOWN -> -escalatorInclinationAngle
            }
            calculateEscalatorHeightFromHorizontalDistance(
                horizontalDistance = legSegment.distance,
                escalatorInclinationAngle = angle
            )
        }
    }

    /**
     * Edges carry no incline, so direction is inferred from the vertex levels. The result is null
     * unless the edge is one-way and both vertices have single, different levels.
     */
    private fun calculateEscalatorVerticalDisplacement(edge: Edge): Double? {
        // A vertex level is used only when LevelUtils.isUnique accepts its level list; otherwise
        // it is null and no displacement is computed.
        val fromLevel = edge.vertex1.coordinate.levels.firstOrNull().takeIf { LevelUtils.isUnique(edge.vertex1.coordinate.levels) }
        val toLevel = edge.vertex2.coordinate.levels.firstOrNull().takeIf { LevelUtils.isUnique(edge.vertex2.coordinate.levels) }
        if (!edge.properties.isOneway) {
            return null
        }
        if (fromLevel == null || toLevel == null || fromLevel == toLevel) {
            return null
        }
        // Going from a higher to a lower level, for example 1 to 0, negates the angle so the
        // height comes out negative.
        val escalatorInclinationAngle = if (fromLevel > toLevel) -escalatorInclinationAngle else escalatorInclinationAngle
        return calculateEscalatorHeightFromHorizontalDistance(
            horizontalDistance = edge.distance,
            escalatorInclinationAngle = escalatorInclinationAngle
        )
    }
}
