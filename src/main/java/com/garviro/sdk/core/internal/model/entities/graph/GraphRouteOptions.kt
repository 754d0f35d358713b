/*
 * Decides, for one routing request, which graph edges may be used and what each usable edge costs.
 * acceptEdge rejects edges using the wheelchair tag, the wheelchair profile and the avoid flags.
 * edgeWeight turns an edge into a cost from its distance, the profile speed and a multiplier for
 * its type or surface.
 */
package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.internal.helpers.Utils
import com.garviro.sdk.core.model.services.parameters.ItinerarySearchOptions

internal data class GraphRouteOptions(
    internal val avoidStairs: Boolean = false,
    internal val avoidEscalators: Boolean = false,
    internal val avoidElevators: Boolean = false,
    internal val avoidMovingWalkways: Boolean = false,
    internal val avoidTicketRestrictedAreas: Boolean = false,
    internal val isWheelchair: Boolean = false,
    internal val projectionMaxDistance: Double? = null
) {

    /**
     * Recomputed on each read from isWheelchair, so that flag alone chooses the speed and
     * multiplier tables.
     */
    private val profile: MovementProfile
        get() = if (isWheelchair) {
            MovementProfile.WHEELCHAIR
        } else {
            MovementProfile.DEFAULT
        }

    internal fun edgeWeight(edge: Edge): Double {
        val edgeProperties = edge.properties
        // Elevators cost a flat 90 whatever the edge length or profile.
        if (edgeProperties.isElevator) {
            return 1.5 * 60
        }
        val speed = this.profile.speed
        val durationFromDistance = Utils.getDurationFromDistance(edge.distance, speed)
        // The checks run in order stairs, escalators, moving walkways. For example, a stairs edge
        // with a distance-derived duration of 20 costs 60. The 0.8f literal widens to a Double
        // slightly above 0.8.
        val factor: Double =  when {
            edgeProperties.areStairs -> 3.0
            edgeProperties.areEscalators -> 1.5
            edgeProperties.isMovingWalkway -> 0.8f.toDouble()
            else -> {
                val edgeSmoothness = edgeProperties.smoothness
                // Smoothness wins over surface, and a value missing from the profile table counts
                // as 1.0. An edge with neither tag keeps its unscaled duration.
                if (edgeSmoothness != null) {
                    profile.smoothnessFactor[edgeProperties.smoothness] ?: 1.0
                } else {
                    val edgeSurface = edgeProperties.surface ?: return durationFromDistance
                    profile.surfaceFactor[edgeProperties.surface] ?: 1.0
                }
            }
        }
        return durationFromDistance * factor
    }

    internal fun acceptEdge(edge: Edge): Boolean {
        val edgeProps = edge.properties

        // Edges tagged NO are closed to wheelchair users and edges tagged DESIGNATED are closed to
        // everyone else; untagged edges pass.
        if (edgeProps.wheelchair != null) {
            if (this.isWheelchair && edgeProps.wheelchair == Edge.Wheelchair.NO) {
                return false
            } else if (!this.isWheelchair && edgeProps.wheelchair == Edge.Wheelchair.DESIGNATED) {
                return false
            }
        }

        // Whatever the avoid flags say, the wheelchair profile excludes these three kinds;
        // elevators stay allowed unless avoidElevators is set.
        if (this.isWheelchair) {
            if (edgeProps.areStairs) return false
            else if (edgeProps.areEscalators) return false
            else if (edgeProps.isMovingWalkway) return false
        }

        if (this.avoidStairs && edgeProps.areStairs) return false
        else if (this.avoidEscalators && edgeProps.areEscalators) return false
        else if (this.avoidElevators && edgeProps.isElevator) return false
        else if (this.avoidMovingWalkways && edgeProps.isMovingWalkway) return false
        else if (this.avoidTicketRestrictedAreas && edgeProps.needTicket) return false

        return true
    }

    companion object {
        internal fun fromSearchOptions(searchOptions: ItinerarySearchOptions): GraphRouteOptions {
            // projectionMaxDistance is not copied and stays null.
            return GraphRouteOptions(
                avoidStairs = searchOptions.avoidStairs,
                avoidEscalators = searchOptions.avoidEscalators,
                avoidElevators = searchOptions.avoidElevators,
                avoidMovingWalkways = searchOptions.avoidMovingWalkways,
                avoidTicketRestrictedAreas = searchOptions.avoidTicketRestrictedAreas,
                isWheelchair = searchOptions.isWheelchair
            )
        }
    }
}
