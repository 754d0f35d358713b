package com.garviro.sdk.core.model.services.parameters

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import com.garviro.sdk.core.internal.model.entities.graph.GraphRouteOptions
import kotlinx.serialization.Serializable

/**
 * Set of parameters used for itinerary search
 *
 * @property avoidStairs avoid stair links
 * @property avoidEscalators avoid escalator links
 * @property avoidElevators avoid elevator links
 * @property avoidMovingWalkways avoid moving walkways links
 * @property avoidTicketRestrictedAreas avoid area that requires a ticket
 * @property isWheelchair should the itinerary be wheelchair accessible
 */
@Serializable
data class ItinerarySearchOptions(
    val avoidStairs: Boolean = false,
    val avoidEscalators: Boolean = false,
    val avoidElevators: Boolean = false,
    val avoidMovingWalkways: Boolean = false,
    val avoidTicketRestrictedAreas: Boolean = false,
    val isWheelchair: Boolean = false
) : IStringConvertibleCompact {
    /** The app's form: level-connection, stairs-only and walk-faster modes have no search parameter here. */
    constructor(avoidStairs: Boolean, avoidElevators: Boolean, assumes2DLevelConnections: Boolean, stairsOnlyMode: Boolean, walkFasterMode: Boolean) :
        this(avoidStairs = avoidStairs, avoidElevators = avoidElevators)

    /**
     * Keys drop the "avoid" prefix, so a true value means that link type is avoided, except
     * wheelchair, where true means accessibility is required.
     */
    override fun toStringCompact(): String {
        return "[stairs=${avoidStairs}, escalators=${avoidEscalators}, elevators=${avoidElevators}, " +
                "movingWalkways=${avoidMovingWalkways}, ticket=${avoidTicketRestrictedAreas}, wheelchair=${isWheelchair}]"
    }

    /**
     * Internal, so callers outside the SDK pass these options and never build graph route options
     * themselves.
     */
    internal fun toGraphRouteOptions(): GraphRouteOptions {
        return GraphRouteOptions.fromSearchOptions(this)
    }
}
