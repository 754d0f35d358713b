package com.garviro.sdk.core.internal.geo

import com.garviro.sdk.core.extensions.destination
import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Segment
import kotlin.math.abs
import kotlin.math.sqrt
import kotlin.random.Random
import org.maplibre.geojson.Polygon

/**
 * Utility methods for creating path.
 */
internal object GeoUtils {

    /**
     * Compute standard rectangular buffer around the provided segment.
     *
     * @param segment the segment to surround
     * @param sideOffset the distance between the segment and the buffer border
     *
     * @return a closed polygon around the segment
     */
    fun bufferAroundSegment(segment: Segment, sideOffset: Double): Polygon {
        // Corners sit at 45 degrees from the segment axis, so a diagonal of sqrt(2) times
        // sideOffset keeps them sideOffset away both sideways and past each end; 1 m gives about
        // 1.414 m.
        val diag = sqrt(2.0) * sideOffset
        val startLocation = segment.p1.point
        val endLocation = segment.p2.point
        val angle = segment.bearing

        // The first corner is reused to close the ring
        val firstCorner = startLocation.destination(diag, angle + 135.0)

        return Polygon.fromLngLats(
            listOf(
                listOf(
                    firstCorner,
                    endLocation.destination(diag, angle + 45.0),
                    endLocation.destination(diag, angle - 45.0),
                    startLocation.destination(diag, angle - 135.0),
                    firstCorner
                )
            )
        )
    }

    /**
     * Sample route at regular steps.
     * Positions are formatted into Coordinate; altitude is set to [altitude] or removed when it is null.
     *
     * @param stepSize
     * @param startSampling
     * @param maxLength
     * @param deviationRange random bearing deviation added to each segment
     */
    fun sampleRoute(
        route: List<Coordinate>,
        stepSize: Float = 0.7f,
        startSampling: Float = 0.0f,
        maxLength: Float = Float.MAX_VALUE,
        altitude: Double? = null,
        deviationRange: ClosedRange<Double>? = null
    ): List<Coordinate> {
        val endSampling = startSampling + maxLength
        val samples = mutableListOf<Coordinate>()

        var isSamplingStarted = false
        var d = 0.0
        var stepD = 0.0
        for (i in route.indices) {
            if (i == route.size - 1) {
                break
            }

            val start = route[i]
            val end = route[i + 1]

            val distance = start.point.distanceTo(end.point)

            val offset = deviationRange?.let {
                Random.nextDouble(it.start, it.endInclusive)
            } ?: 0.0

            // The random offset is drawn once per segment and bends all its samples the same way,
            // so samples can leave the route.
            val azimuth = start.location.bearingTo(end.location) + offset.toFloat()
            if (!isSamplingStarted) {
                if (startSampling < d + distance) {
                    isSamplingStarted = true
                    // The first sample is placed exactly startSampling meters along the route,
                    // counted from this segment's start.
                    stepD = startSampling - d
                } else {
                    d += distance
                    continue
                }
            }
            var startPosition = start.copy()
            startPosition.location.bearing = azimuth
            // Distance already walked on the current segment
            var segmentD = 0.0
            // Only points strictly inside the segment are taken; a sample falling on the segment
            // end becomes the next segment's first point, with a zero step.
            while (segmentD + stepD < distance && d + stepD <= endSampling) {
                startPosition = startPosition.destination(stepD, azimuth)
                if (altitude != null) {
                    startPosition.location.altitude = altitude
                } else {
                    startPosition.location.removeAltitude()
                }
                samples.add(startPosition)
                segmentD += stepD
                d += stepD
                stepD = stepSize.toDouble()
            }

            if (d + stepD > endSampling) {
                break
            }

            val remaining = distance - segmentD
            d += remaining
            // Carries the unused part of the step into the next segment: with stepSize 0.7 on a
            // 1.0 m segment, the last sample sits at 0.7 m, 0.3 m remains, so the next segment's
            // first sample lands 0.4 m in.
            stepD -= remaining
        }
        return samples
    }

    /**
     * Trim route.
     *
     * @param startPosition the new start of the route, must be on the route
     * @param length the length of the route
     *
     * @return the trimmed route, or an empty list if the route or start position is invalid
     */
    fun trimRoute(
        route: List<Coordinate>,
        startPosition: Coordinate? = route.firstOrNull(),
        length: Double = Double.MAX_VALUE
    ): List<Coordinate> {
        if (route.size <= 1 || startPosition == null) {
            Logger.e("Route must have at least 2 points")
            return emptyList()
        }
        val trimmedRoute = mutableListOf<Coordinate>()

        var coordContinue: Coordinate? = null
        var startIdx = 1

        for (i in 1 until route.size) {
            val start = route[i - 1]
            val end = route[i]

            // An exact vertex match wins over a projection on the same segment.
            if (Coordinate.equals(startPosition, start)) {
                trimmedRoute.add(start)
                coordContinue = start
                startIdx = i
                break
            }

            val projection = startPosition.getSegmentProjection(Segment(start, end))
            if (
                projection != null &&
                Coordinate.equals(startPosition, projection) &&
                !Coordinate.equals(projection, end)
            ) {
                trimmedRoute.add(projection)
                coordContinue = projection
                startIdx = i
                break
            }
        }

        if (trimmedRoute.isEmpty()) {
            Logger.e("startPosition is not on the route")
            return emptyList()
        }

        var length2D = 0.0 // Keep the 2D length of the whole trimmed route
        while (coordContinue != null && startIdx < route.size) {
            val end = route[startIdx]

            val lengthWithSegment = coordContinue.point.distanceTo(end.point) + length2D
            // The cut falls in this segment, or within EPS_METERS of its end, so the last point is
            // placed at the remaining length; with the default length every remaining vertex is
            // kept.
            if (lengthWithSegment >= length || abs(lengthWithSegment - length) <= GeoConstants.EPS_METERS) {
                trimmedRoute.add(coordContinue.destination(length - length2D, coordContinue.bearingTo(end)))
                break
            }

            trimmedRoute.add(end)
            coordContinue = end
            startIdx++
            length2D = lengthWithSegment
        }

        return trimmedRoute
    }
}
