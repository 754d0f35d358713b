package com.garviro.sdk.core.model.services.parameters

import com.garviro.sdk.core.internal.model.entities.Waypoint
import com.garviro.sdk.core.internal.model.serializers.ItinerariesParametersMultiDestSerializer
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.entities.TravelMode

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The private constructor makes fromPOIs and fromCoordinates the only way to build this, so
 * destinations are always converted to waypoints.
 */
@Serializable(with = ItinerariesParametersMultiDestSerializer::class)
class ItinerariesParametersMultiDestinations private constructor(
    override val origin: Coordinate,
    internal val destinations: List<Waypoint>,
    override val travelMode: TravelMode,
    override val mapId: Int?,
    override val searchOptions: ItinerarySearchOptions
) : IItineraryParametersBase {
    companion object {
        /**
         * Returns the same serializer object named in the annotation.
         */
        fun serializer(): KSerializer<ItinerariesParametersMultiDestinations> {
            return ItinerariesParametersMultiDestSerializer
        }

        /**
         * Here mapID is required, not nullable. Waypoints keep the collection's iteration order,
         * and an empty collection gives no destinations.
         */
        fun fromPOIs(
            origin: Coordinate,
            destinations: Collection<PointOfInterest>,
            mapID: Int,
            travelMode: TravelMode = TravelMode.Walk(),
            searchOptions: ItinerarySearchOptions = ItinerarySearchOptions()
        ) = ItinerariesParametersMultiDestinations(
            origin = origin,
            destinations = destinations.map { Waypoint.fromPointOfInterest(it) },
            travelMode = travelMode,
            mapId = mapID,
            searchOptions = searchOptions
        )

        /**
         * mapID may be null here, and it defaults to null.
         */
        fun fromCoordinates(
            origin: Coordinate,
            destinations: Collection<Coordinate>,
            mapID: Int? = null,
            travelMode: TravelMode = TravelMode.Walk(),
            searchOptions: ItinerarySearchOptions = ItinerarySearchOptions()
        ) = ItinerariesParametersMultiDestinations(
            origin = origin,
            destinations = destinations.map { Waypoint.fromCoordinate(it) },
            travelMode = travelMode,
            mapId = mapID,
            searchOptions = searchOptions
        )
    }
}
