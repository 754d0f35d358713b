package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.model.entities.graph.GraphRoute
import com.garviro.sdk.core.internal.model.entities.graph.StepsBuilder
import com.garviro.sdk.core.internal.model.serializers.CompressedCoordinateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An object representing a leg of a [Route].
 * The Leg contains a list of [Step].
 */
@Serializable
public data class Leg(
    /**
     * The origin of the leg.
     */
    public val start: Destination,

    /**
     * The destination of the leg.
     */
    public val end: Destination,

    /**
     * The transit mode.
     */
    @Serializable(with = TravelModeSerializer::class)
    public val transitMode: TravelMode,

    /**
     * Distance of the leg.
     */
    public val distance: Double,

    /**
     * Duration of the leg.
     */
    public val duration: Float,

    /**
     * An array of coordinates for the leg geometry.
     */
    @SerialName("coords")
    public val coordinates: List<@Serializable(with = CompressedCoordinateSerializer::class) Coordinate>,

    /**
     * A list of [Step] objects for the leg.
     */
    public val steps: List<Step>
) {
    internal companion object {
        internal fun fromGraphRoute(graphRoute: GraphRoute): Result<Leg> {
            // Sum of the edge distances; an empty edge list gives 0.0.
            val distance = graphRoute.edges.sumOf { edge -> edge.distance }
            // Duration is the sum of the edge weights rather than a value derived from distance,
            // so it carries whatever unit those weights use.
            val duration = graphRoute.edgesWeights.sum()
            // One coordinate per vertex, kept in route order.
            val coordinates = graphRoute.vertices.map { it.coordinate }
            // Steps are built first; if that fails, the same exception is passed on and no Leg is
            // created. Transit mode is always walking here.
            return StepsBuilder().setGraphRoute(graphRoute).build().fold(
                onSuccess = { steps ->
                    Result.success(
                        Leg(
                            start = Destination(graphRoute.start),
                            end = Destination(graphRoute.end),
                            transitMode = TravelMode.Walk(),
                            distance = distance,
                            duration = duration,
                            coordinates = coordinates,
                            steps = steps
                        )
                    )
                },
                onFailure = { Result.failure(it) }
            )
        }
    }
}
