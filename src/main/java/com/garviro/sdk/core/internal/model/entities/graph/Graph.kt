/*
 * Holds a set of vertices and edges and finds the point of the graph nearest to a coordinate. The
 * init block works out the exit vertices once, and projection reads them later. projection first
 * scans the edges for the closest segment projection. Unless strict bearing mode is on, it then
 * scans the vertices, and a close enough vertex can replace the edge result.
 * fromNonOrientedSegments builds a graph from coordinate polylines and shares one vertex among all
 * equal coordinates.
 */
package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.geo.GeoConstants
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.helpers.MathUtils
import com.garviro.sdk.core.internal.model.serializers.GraphSerializer
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Projection
import kotlinx.serialization.Serializable

@Serializable(with = GraphSerializer::class)
class Graph internal constructor(
    internal val vertices: List<Vertex>,
    internal val edges: List<Edge>
) {
    /**
     * Vertices that touch both an edge without levels and an edge with levels, so they link
     * outside paths to leveled paths.
     */
    private val exitVertices: Set<Vertex>

    init {
        val outsideVertices = mutableListOf<Vertex>()
        val allVertices = mutableListOf<Vertex>()

        edges.forEach { edge ->
            if (edge.levels.isEmpty()) {
                outsideVertices.addAll(edge.vertices)
            } else {
                allVertices.addAll(edge.vertices)
            }
        }

        // A vertex appears here only if it is an endpoint of at least one edge of each kind.
        // Vertices whose edges all share one kind are left out.
        exitVertices = outsideVertices.filter { allVertices.contains(it) }.toSet()
    }

    /**
     * Returns the closest projection of a Coordinate on the Graph
     * This element can be a edge or a vertex
     */
    internal fun projection(
        origin: Coordinate,
        options: GraphProjectionOptions = GraphProjectionOptions()
    ): Projection? {
        var smallestProjection: Projection? = null

        edges.forEach { edge ->
            val accept = options.acceptEdge(edge)
            if (!accept) return@forEach
            // Edges whose levels form a range are skipped unless multi-level segments are allowed.
            if (!options.useMultiLevelSegments &&
                LevelUtils.isRange(edge.levels)
            ) return@forEach

            options.maxBearingAngle?.let { maxAngle ->
                val angleDiff = MathUtils.diffAngleLines(edge.bearing, origin.bearing)
                if (angleDiff > maxAngle) return@forEach
            }

            val segment = edge.toSegment()
            // Edges the segment cannot project the origin onto are skipped.
            val projection = segment.project(origin) ?: return@forEach
            val distance = projection.point.distanceTo(origin.point)
            // The comparison is strict, so a later edge at an equal distance replaces the earlier
            // one.
            if (distance > (smallestProjection?.distance ?: Double.MAX_VALUE)) return@forEach
            smallestProjection = Projection(
                origin = origin,
                projected = projection,
                distance = distance,
                nearestElement = edge,
            )
        }

        // In strict bearing mode the vertex pass is skipped, and only an edge within the angle
        // limit can be returned.
        if (options.maxBearingAngle != null) {
            // strict bearing mode
            return smallestProjection
        }

        vertices.forEach { vertex ->

            val coordinate = if (exitVertices.contains(vertex) && origin.levels.isEmpty()) {
                vertex.coordinate.copy(levels = emptyList())
            } else {
                vertex.coordinate
            }

            if (!options.useMultiLevelSegments && LevelUtils.isRange(coordinate.levels)) return@forEach

            // Vertices for which distanceTo gives null are skipped.
            val distance = coordinate.distanceTo(origin) ?: return@forEach
            val newCoord = coordinate.copy()

            origin.altitude?.let {
                newCoord.location.altitude = it
            }

            // A vertex within EPS_METERS is treated as the origin itself and recorded with
            // distance 0.0. Any later vertex farther than 0.0 then fails the check below.
            if (distance < GeoConstants.EPS_METERS) {
                // original point
                smallestProjection = Projection(
                    origin = origin,
                    projected = newCoord,
                    distance = 0.0,
                    nearestElement = vertex,
                )
                return@forEach
            }
            // maxDistance is checked only here, in the vertex pass.
            if (options.maxDistance?.let { distance > it } == true) {
                return@forEach
            }
            if (distance > (smallestProjection?.distance ?: Double.MAX_VALUE)) return@forEach

            smallestProjection = Projection(
                origin = origin,
                projected = newCoord,
                distance = distance,
                nearestElement = vertex,
            )
        }
        return smallestProjection
    }

    companion object {
        /**
         * Each inner list is a polyline, and every consecutive pair of coordinates becomes one
         * edge. Example: [[A,B],[B,C]] gives vertices A, B, C and the edges A-B and B-C, because B
         * is reused.
         */
        internal fun fromNonOrientedSegments(segments: List<List<Coordinate>>): Graph {
            val allEdges = mutableListOf<Edge>()
            val allVertices = mutableListOf<Vertex>()

            segments.forEach { coordinates ->
                var idx = 0
                var lastVertex: Vertex? = null
                coordinates.forEach { coordinate ->
                    val vertex = getOrCreateVertex(allVertices, coordinate, idx++)
                    if (lastVertex != null) {
                        allEdges.add(Edge(lastVertex!!, vertex))
                    }
                    lastVertex = vertex
                }
            }

            return Graph(allVertices, allEdges)
        }

        private fun getOrCreateVertex(
            allVertices: MutableList<Vertex>,
            coordinate: Coordinate,
            idx: Int
        ): Vertex {
            // Vertices are matched by coordinate equality in a linear scan, so a reused vertex
            // keeps the idx it was first given.
            val vertex = allVertices.firstOrNull { it.coordinate == coordinate }
            if (vertex != null) {
                return vertex
            }
            val newVertex = Vertex(coordinate, idx)
            allVertices.add(newVertex)
            return newVertex
        }
    }
}
