/*
 * Turns an itinerary into four groups of GeoJSON line features ready to draw. It first wraps the
 * origin, the leg coordinates and the destination into consecutive segments and marks the first
 * and last ones as projections. It then merges each run of neighbouring segments that share both
 * projection flag and levels into one LineString. Each merged line carries its levels as
 * properties and goes to the pre-projection, post-projection, outdoor or indoor list, depending on
 * its flag, its position and whether its levels are defined.
 */
package com.garviro.sdk.map.itineraries

import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.Segment
import org.maplibre.geojson.Feature
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

class ItineraryHelper {
    companion object {
        internal fun createItinerarySourcesFrom(itinerary: Itinerary): ItinerarySources {
            val origin = itinerary.origin
            val dest = itinerary.destination
            val coordinates = itinerary.legsCoordinates
            val segments = mutableListOf<ItinerarySegment>()
            // Builds origin→first coordinate and last coordinate→destination as projection
            // segments, with leg segments in between. With [a, b, c]: origin-a, a-b, b-c, c-dest.
            // With one coordinate origin-a and a-dest are added, and with none the result is empty.
            coordinates.forEachIndexed { index, coordinate ->
                if (index == 0) {
                    segments.add(ItinerarySegment(origin, coordinate, true))
                    if (coordinates.size == 1) {
                        segments.add(ItinerarySegment(coordinate, dest, true))
                    }
                } else {
                    segments.add(ItinerarySegment(coordinates[index - 1], coordinate, false))

                    if (index + 1 == coordinates.size) {
                        segments.add(ItinerarySegment(coordinate, dest, true))
                    }
                }
            }

            val preProjection = mutableListOf<Feature>()
            val indoor = mutableListOf<Feature>()
            val outdoor = mutableListOf<Feature>()
            val postProjection = mutableListOf<Feature>()

            // Collects the points of the run being built, and is replaced by a new list after each
            // emitted feature.
            var points = mutableListOf<Point>()
            segments.forEachIndexed { i, localSegment ->
                val idx = i + 1
                val start = localSegment.start
                val end = localSegment.end
                val levels = localSegment.levels

                // Only the start is added for each segment, because each segment's end is the next
                // one's start; the end is added once, when the run closes.
                points.add(start)

                // A run closes at the last segment, or when the next segment differs in projection
                // flag or levels. Example: origin-a (projection), a-b and b-c on the same levels,
                // then c-dest (projection) give the lines [origin,a], [a,b,c] and [c,dest].
                if (idx == segments.size || localSegment.isProjection != segments[idx].isProjection || !LevelUtils.equals(levels, segments[idx].levels)) {
                    points.add(end)
                    val feat = Feature.fromGeometry(LineString.fromLngLats(points), LevelUtils.levelsToJsonObject(levels))

                    if (localSegment.isProjection) {
                        // A projection run that closes at the last segment is the one that reaches
                        // the destination; any other projection run is put in preProjection.
                        if (idx == segments.size) {
                            postProjection.add(feat)
                        } else {
                            preProjection.add(feat)
                        }
                    } else if (LevelUtils.isNotDefined(levels)) {
                        outdoor.add(feat)
                    } else {
                        indoor.add(feat)
                    }

                    points = mutableListOf()
                }

            }

            return ItinerarySources(preProjection, indoor, outdoor, postProjection)
        }

    }

    /**
     * Adds a projection flag to a Segment; the secondary constructor builds the Segment from two
     * coordinates, and start, end and levels are read from it on each access.
     */
    private data class ItinerarySegment(val isProjection: Boolean, private val segment: Segment) {
        constructor(start: Coordinate, end: Coordinate, isProjection: Boolean): this(isProjection, Segment(start, end))

        val start: Point
            get() = segment.p1.point
        val end: Point
            get() = segment.p2.point
        val levels: List<Float>
            get() = segment.levels
    }
}
