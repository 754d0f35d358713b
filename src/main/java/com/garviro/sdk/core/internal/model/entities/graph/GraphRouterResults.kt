package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.model.entities.Coordinate

/**
 * Routes found by [GraphRouter] from one origin to several destinations, each coordinate with the
 * vertex it was snapped to (null when it could not be projected on the graph).
 */
internal class GraphRouterResults(
    private val engineResults: GraphRouterEngineResults?,
    private val origin: Pair<Coordinate, Vertex?>,
    private val destinations: Map<Coordinate, Vertex?>
) {

    /**
     * The route to [destination], one of the destinations searched. It has no vertices when no
     * route was found.
     */
    fun getRoute(destination: Coordinate): GraphRoute {
        val targetVertex = destinations[destination]
        if (engineResults == null || origin.second == null || targetVertex == null) {
            return GraphRoute(origin.first, destination, emptyList(), emptyList(), emptyList())
        }
        return engineResults.getRoute(targetVertex, origin.first, destination)
    }

    companion object {
        /**
         * Results where no search was run: every route is empty.
         */
        fun createEmpty(origin: Coordinate, destinations: List<Coordinate>) =
            GraphRouterResults(null, Pair(origin, null), destinations.associateWith { null })
    }
}
