/*
 * Runs a Dijkstra-style shortest-path search from one source vertex over a supplied vertex and
 * edge list, filtering and weighting edges through a GraphRouteOptions. Distances and predecessors
 * live in lists indexed by Vertex.index, so every index must be below the number of distinct
 * vertices passed in. The raw lists and the unfiltered edges go to GraphRouterEngineResults.
 */
package com.garviro.sdk.core.internal.model.entities.graph

internal open class GraphRouterEngine(protected val graph: Graph) {
    private val disabledEdges: Set<Edge> = setOf()

    internal fun computeShortestPaths(
        source: Vertex,
        targets: Set<Vertex>,
        options: GraphRouteOptions = GraphRouteOptions(),
        vertices: List<Vertex> = graph.vertices,
        edges: List<Edge> = graph.edges
    ): GraphRouterEngineResults {
        val discoveredVertices = vertices.toMutableSet()
        // Float.MAX_VALUE marks a vertex that has not been reached yet.
        val distanceToSourceForIndexed = MutableList(discoveredVertices.size) { Float.MAX_VALUE }
        val previousForIndexed: MutableList<Vertex?> = MutableList(discoveredVertices.size) { null }
        val edgesUnderOptions = edges.filter { options.acceptEdge(it) && !disabledEdges.contains(it) }
        val unsettledTargets = discoveredVertices.toMutableSet()

        distanceToSourceForIndexed[source.index] = 0.0f

        while (discoveredVertices.isNotEmpty()) {
            // The closest remaining vertex is found by a linear scan, and each settled vertex
            // rescans all accepted edges, so cost grows with vertices times edges.
            val minDistance = discoveredVertices.minByOrNull { distanceToSourceForIndexed[it.index] }!!
            discoveredVertices.remove(minDistance)

            if (targets.contains(minDistance)) {
                unsettledTargets.remove(minDistance)
                if (unsettledTargets.isEmpty()) {
                    break
                }
            }

            val neighbours = edgesUnderOptions
                .filter { it.vertex1 == minDistance || (!it.properties.isOneway && it.vertex2 == minDistance) }
            neighbours.forEach { edge ->
                val neighbour = if (minDistance == edge.vertex1) edge.vertex2 else edge.vertex1
                val edgeWeight = options.edgeWeight(edge)
                // Costs are summed as Float, so each Double weight from edgeWeight is rounded.
                val alt = distanceToSourceForIndexed[minDistance.index] + edgeWeight.toFloat()
                if (alt < distanceToSourceForIndexed[neighbour.index]) {
                    distanceToSourceForIndexed[neighbour.index] = alt
                    previousForIndexed[neighbour.index] = minDistance
                }
            }
        }

        return GraphRouterEngineResults(
            previousForIndexed,
            distanceToSourceForIndexed,
            source,
            targets,
            edges
        )
    }

    internal fun computeShortestPath(
        source: Vertex,
        target: Vertex,
        options: GraphRouteOptions = GraphRouteOptions(),
        vertices: List<Vertex> = graph.vertices,
        edges: List<Edge> = graph.edges
    ): GraphRouterEngineResults {
        return this.computeShortestPaths(
            source,
            setOf(target),
            options,
            vertices,
            edges
        )
    }
}
