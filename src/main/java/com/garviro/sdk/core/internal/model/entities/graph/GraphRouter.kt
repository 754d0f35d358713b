/*
 * Routes between arbitrary coordinates by snapping them onto the graph and running the inherited
 * shortest-path search. A point projected onto a vertex reuses that vertex. A point projected onto
 * an edge gets a temporary vertex that splits the edge into two temporary edges, and temporary
 * vertices on the same edge are also joined to each other. The search runs over the graph lists
 * plus these extras, and the results pair each input coordinate with its vertex, or with null when
 * projection failed.
 */
package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Projection

internal class GraphRouter(graph: Graph): GraphRouterEngine(graph) {

    internal fun computeShortestPathsToMultipleDestinations(
        origin: Coordinate,
        destinations: List<Coordinate>,
        options: GraphRouteOptions = GraphRouteOptions()
    ): GraphRouterResults {
        // These collections are rebuilt on every call. The map lists, for each projected edge, the
        // temporary vertices placed on it in creation order.
        val toTmpVertices = mutableSetOf<Vertex>()
        val toTmpEdges = mutableSetOf<Edge>()
        val projectedCoordinateToVertex = mutableMapOf<Edge, MutableList<Vertex>>()

        fun getOrCreateVertex(
            projectionOptions: GraphProjectionOptions,
            coordinate: Coordinate
        ): Vertex? {
            // A null projection means the coordinate cannot be placed under these options; each
            // caller decides what that means for it.
            val projection: Projection = graph.projection(
                coordinate,
                projectionOptions
            ) ?: return null

            return when (projection.nearestElement) {
                is Vertex -> projection.nearestElement
                is Edge -> {
                    // The temporary vertex is named after the projected edge
                    val edgeName = projection.nearestElement.properties.name

                    // Indices continue past the graph's own vertices, so with 100 graph vertices
                    // the temporary ones get 100, 101 and so on. This keeps them inside the
                    // engine's index-based lists, which are sized from the combined vertex list.
                    val tmpVertex = Vertex(
                        projection.projected,
                        graph.vertices.size + toTmpVertices.size,
                        Vertex.Properties("proj on ${edgeName ?: "'unknown edge name'"} (tmp)")
                    )
                    // Both halves copy the original edge's properties, so oneway and type tags
                    // still apply to them. The original edge also stays in the edge list.
                    val tmpEdge1 = Edge(
                        projection.nearestElement.vertex1,
                        tmpVertex,
                        projection.nearestElement.properties
                    )
                    val tmpEdge2 = Edge(
                        tmpVertex,
                        projection.nearestElement.vertex2,
                        projection.nearestElement.properties
                    )

                    toTmpVertices.add(tmpVertex)
                    toTmpEdges.addAll(setOf(tmpEdge1, tmpEdge2))

                    val edgeVertices = projectedCoordinateToVertex[projection.nearestElement]
                    if (edgeVertices != null) {
                        edgeVertices.add(tmpVertex)
                    } else {
                        projectedCoordinateToVertex[projection.nearestElement] = mutableListOf(tmpVertex)
                    }

                    tmpVertex
                }
            }
        }

        val vertexProjectionOptions = GraphProjectionOptions(routeOptions = options)

        // Without an origin vertex, no search is run.
        val originVertex = getOrCreateVertex(vertexProjectionOptions, origin)
            ?: return GraphRouterResults.createEmpty(origin, destinations)

        val destinationToVertex = destinations.associateWith {
            getOrCreateVertex(vertexProjectionOptions, it)
        }

        // Destinations that failed to project keep a null entry in destinationToVertex but are
        // left out of the search targets. Equal coordinates share one map key.
        val destinationVertices = destinationToVertex.values.filterNotNull().toSet()

        // Link the temporary vertices projected on the same edge, ordered by their distance to the edge start
        val multipleVertexProjectedEdges = projectedCoordinateToVertex.filterValues { it.size >= 2 }.toMutableMap()
        // Every pair of vertices on the edge gets one new edge, so three points on one edge add
        // three edges. Each new edge is directed from the point nearer edge.vertex1 toward the
        // farther one, matching the orientation of the two split halves.
        multipleVertexProjectedEdges.forEach { (edge, vertices) ->
            vertices.forEachIndexed { indexVertex1, vertex1 ->
                val edgeOriginDistance = vertex1.coordinate.point.distanceTo(edge.vertex1.coordinate.point)

                if (indexVertex1 + 1 <= vertices.lastIndex) {
                    val vertexAlreadyConsidered = vertices.subList(indexVertex1 + 1, vertices.size)

                    vertexAlreadyConsidered.forEach { vertex2 ->
                        val newEdge = if (vertex2.coordinate.point.distanceTo(edge.vertex1.coordinate.point) < edgeOriginDistance) {
                            Edge(vertex2, vertex1, edge.properties)
                        } else {
                            Edge(vertex1, vertex2, edge.properties)
                        }
                        toTmpEdges.add(newEdge)
                    }
                }
            }
        }

        val results = this.computeShortestPaths(
            originVertex,
            destinationVertices,
            options,
            graph.vertices + toTmpVertices,
            graph.edges + toTmpEdges
        )

        return GraphRouterResults(
            results,
            Pair(origin, originVertex),
            destinationToVertex
        )
    }

    internal fun computeShortestPath(
        origin: Coordinate,
        destination: Coordinate,
        options: GraphRouteOptions = GraphRouteOptions()
    ): GraphRouterResults {
        return computeShortestPathsToMultipleDestinations(
            origin,
            listOf(destination),
            options
        )
    }
}
