package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.Utils
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.serializers.ItinerarySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Represents an itinerary from an origin to a destination, made of legs.
 *
 * @property origin The starting point of the itinerary.
 * @property destination The endpoint of the itinerary.
 * @property distance The total distance.
 * @property duration The total duration.
 * @property transitMode The travel mode used for the itinerary.
 * @property legs The legs composing the itinerary.
 */
@Serializable(with = ItinerarySerializer::class)
data class Itinerary(
    val origin: Coordinate,
    val destination: Coordinate,
    val distance: Double,
    val duration: Float,
    val transitMode: TravelMode,
    val legs: List<Leg>
) : IStringConvertibleCompact {

    // All the steps of the legs
    val legsSteps by lazy {
        legs.flatMap { it.steps }
    }

    /**
     * Segments of the legs, computed from the steps unless they were given directly
     */
    val legsSegments by lazy {
        // _legsSegments is only non-null when the itinerary was built by fromSegments.
        _legsSegments ?: calculateSegments()
    }

    private var _legsSegments: List<LegSegment>? = null

    /**
     * Coordinates of all the legs. Used to build [graph]
     */
    lateinit var legsCoordinates: List<Coordinate>
        private set

    init {
        legsCoordinates = legs.flatMap { it.coordinates }
    }

    /**
     * The graph of the itinerary
     * This graph can be used to find the [Projection] of a [Coordinate]
     */
    private val graph: Graph by lazy {
        // All legs are joined into one polyline, so the graph has a single non-oriented path.
        Graph.fromNonOrientedSegments(listOf(legsCoordinates))
    }

    fun getProjection(coordinate: Coordinate): Projection? {
        return graph.projection(coordinate)
    }

    override fun toStringCompact(): String {
        return "[from=${origin.toStringCompact()}, to=${destination.toStringCompact()}, mode=${transitMode.toStringCompact()}, legs=${legs.count()}]"
    }

    /// Builds the segments between each step and the next one, from the legs coordinates
    private fun calculateSegments(): List<LegSegment> {

        // Retrieve all the steps information
        val allSteps = legsSteps
        val allCoordinates = legsCoordinates
        // Result
        val segmentsResult = mutableListOf<List<LegSegment>>()

        /// Step 1: Pair each step with the next one, stop if reach the end
        allSteps.forEachIndexed { index, startingStep ->
            val endingStep = allSteps.getOrNull(index + 1)

            /// Step 2: Now we can calculate the Segment between those two steps (start, end)
            val segment = if(endingStep != null) {
                // indexOf returns the first match, so a coordinate that appears twice resolves to
                // its earliest position. If the end index falls below the start, the descending
                // range makes slice return an empty list.
                val startIndexInCoordinates = allCoordinates.indexOf(startingStep.coordinate)
                val endIndexInCoordinates = allCoordinates.indexOf(endingStep.coordinate)
                if (startIndexInCoordinates != -1 && endIndexInCoordinates != -1) {
                    val segmentCoordinates =
                        allCoordinates.slice(startIndexInCoordinates..endIndexInCoordinates)

                    // Step 3: Produce the leg segments from the coordinates between both steps
                    LegSegment.fromCoordinates(
                        segmentCoordinates,
                        startingStep.levelChange
                    )
                } else {
                    // The failing step pair is logged and dropped, and segmentation carries on
                    // with the next pair.
                    Logger.f("Segmentation: Cannot retrieve steps positions in itinerary. It should never happen by construction")
                    null
                }

            } else {
                // Last step, no segment after it
                null
            }

            // Null results are skipped, so N steps give at most N-1 groups. For example, 3 steps
            // give 2 groups.
            segment?.let {
                /// Step 4: Store the segment
                segmentsResult.add(it)
            }
        }

        // fromCoordinates returns a list for each step pair, so the groups are flattened into one
        // sequence.
        val finalSegments = segmentsResult.flatten()
        this._legsSegments = finalSegments

        return finalSegments
    }

    companion object {
        // Factory methods
        /**
         * Create an itinerary from ([LegSegment])
         */
        fun fromSegments(
            origin: Coordinate,
            destination: Coordinate,
            segments: List<LegSegment>,
            transitMode: TravelMode = TravelMode.Walk()
        ): Itinerary {
            val totalDistanceInMeters = segments.sumOf { it.distance }
            val totalDurationInSeconds =
                Utils.getDurationFromDistance(totalDistanceInMeters).toFloat()

            return Itinerary(
                origin,
                destination,
                totalDistanceInMeters,
                totalDurationInSeconds,
                transitMode,
                listOf()
            ).apply {
                // Must run before the first read of legsSegments, since that lazy value is fixed
                // on first access and would otherwise be computed from the empty legs.
                _legsSegments = segments
                // Replaces the coordinates taken from the empty legs. It must be set before the
                // first getProjection, because the lazy graph is built from it once.
                legsCoordinates = segments.flatMap { it.coordinates }
            }
        }
    }


}
