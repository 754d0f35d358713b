package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.model.entities.Coordinate

/**
 * Output of one search of [GraphRouterEngine]: for each vertex (by its index) the vertex it is
 * reached from and its weight from the source (Float.MAX_VALUE when not reached).
 */
internal class GraphRouterEngineResults(
    private val previousForIndexed: List<Vertex?>,
    private val distanceToSourceForIndexed: List<Float>,
    val source: Vertex,
    val targets: Set<Vertex>,
    private val edges: List<Edge>
) {

    /**
     * The route from the source to [target], walked back through the predecessors. A target that
     * was not reached gives a route with no vertices. Each edge weight is the difference of the
     * weights from the source of its two ends.
     */
    fun getRoute(target: Vertex, start: Coordinate, end: Coordinate): GraphRoute {
        if (distanceToSourceForIndexed[target.index] == Float.MAX_VALUE) {
            return GraphRoute(start, end, emptyList(), emptyList(), emptyList())
        }
        val vertices = mutableListOf(target)
        var current = target
        while (current != source) {
            current = previousForIndexed[current.index]
                ?: return GraphRoute(start, end, emptyList(), emptyList(), emptyList())
            vertices.add(0, current)
        }
        val routeEdges = mutableListOf<Edge>()
        val weights = mutableListOf<Float>()
        vertices.zipWithNext { from, to ->
            val edge = edges.firstOrNull { it.vertex1 == from && it.vertex2 == to }
                ?: edges.first { it.vertex1 == to && it.vertex2 == from && !it.properties.isOneway }
            routeEdges.add(edge)
            weights.add(distanceToSourceForIndexed[to.index] - distanceToSourceForIndexed[from.index])
        }
        return GraphRoute(start, end, vertices, routeEdges, weights)
    }
}
