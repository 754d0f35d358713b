/*
 * Holds a computed route from start to end as ordered vertices and edges, with one weight per
 * edge. toItinerary turns the route into a single-leg walking itinerary. fromCoordinates builds a
 * route from one polyline and weights each edge by the duration derived from its distance.
 */
package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.internal.helpers.Utils
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.Leg
import com.garviro.sdk.core.model.entities.TravelMode

internal data class GraphRoute(
    val start: Coordinate,
    val end: Coordinate,
    val vertices: List<Vertex>,
    val edges: List<Edge>,
    val edgesWeights: List<Float>
) {
    fun getHasRoute(): Boolean = vertices.isNotEmpty()

    /**
     * A failure from Leg.fromGraphRoute is passed through unchanged. On success, the itinerary
     * copies the leg's distance and duration.
     */
    fun toItinerary(): Result<Itinerary> {
        return toLeg().map {
            Itinerary(
                origin = start,
                destination = end,
                distance = it.distance,
                duration = it.duration,
                transitMode = TravelMode.Walk(),
                legs = listOf(it),
            )
        }
    }

    private fun toLeg(): Result<Leg> {
        return Leg.fromGraphRoute(this)
    }

    companion object {
        fun fromCoordinates(
            start: Coordinate,
            end: Coordinate,
            coordinates: List<Coordinate>
        ): GraphRoute {
            // Equal coordinates collapse into one vertex, so vertices can be fewer than
            // coordinates, while every consecutive pair of coordinates still yields one edge.
            val graph = Graph.fromNonOrientedSegments(listOf(coordinates))
            // The weights line up index by index with graph.edges.
            val edgesWeights = graph.edges.map {
                Utils.getDurationFromDistance(it.distance).toFloat()
            }
            return GraphRoute(start, end, graph.vertices, graph.edges, edgesWeights)

        }
    }
}
