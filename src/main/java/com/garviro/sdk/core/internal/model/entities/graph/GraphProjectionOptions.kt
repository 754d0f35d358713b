package com.garviro.sdk.core.internal.model.entities.graph

/**
 * Options are read per call of Graph.projection, and the defaults allow multi-level segments with
 * no bearing filter.
 */
internal data class GraphProjectionOptions(
    /*
     * If maxBearingAngle is set, strict bearing mode is selected
     * which means that the projection will only be allowed on edges where the angle diff is lower to this value
     * NOTE: when this mode is selected, vertices will not be checked
     */
    internal val maxBearingAngle: Double? = null,

    /*
     * If true, the projection will be allowed on segments with multi levels
     */
    internal val useMultiLevelSegments: Boolean = true,

    /*
     * Route options used to accept edges and limit the projection distance
     */
    internal val routeOptions: GraphRouteOptions = GraphRouteOptions(),
) {
    /*
     * Maximum distance accepted for the projection
     */
    internal val maxDistance: Double?
        get() = routeOptions.projectionMaxDistance

    /**
     * The edge filter comes from the route options, so both route and projection follow one rule.
     */
    internal fun acceptEdge(edge: Edge): Boolean {
        return this.routeOptions.acceptEdge(edge)
    }
}
