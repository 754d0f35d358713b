/*
 * Represents a route point either as a bare Coordinate or as a PointOfInterest whose coordinate
 * feeds the shared base property. The companion factories return the base type, and
 * WaypointSerializer decides how each subtype is encoded.
 */
package com.garviro.sdk.core.internal.model.entities

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.PointOfInterest
import kotlinx.serialization.Serializable

@Serializable(with = WaypointSerializer::class)
internal sealed class Waypoint(internal val coordinate: Coordinate) {

    companion object {

        internal fun fromPointOfInterest(poi: PointOfInterest): Waypoint = PointOfInterestWaypoint(poi)

        internal fun fromCoordinate(coordinate: Coordinate): Waypoint = CoordinateWaypoint(coordinate)
    }

    class CoordinateWaypoint(coordinate: Coordinate) : Waypoint(coordinate)

    /**
     * The base coordinate is read from poi when the waypoint is constructed.
     */
    class PointOfInterestWaypoint(val poi: PointOfInterest) : Waypoint(poi.coordinate)
}
