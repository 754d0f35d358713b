/*
 * Coordinate wraps an Android Location together with a list of floor levels and optional heights,
 * and derives geometry from it: spherical Cartesian and ECEF vectors, quaternions between ECEF and
 * local frames, destinations, distances and projections onto segments. The secondary constructors
 * build a "Manual" Location and fill latitude and longitude in after the primary constructor has
 * run. The Cartesian and ECEF vectors are cached in private fields on first read, and the
 * companion factories fill those fields with the vector they converted from. Projection and
 * distance both return null when the levels of the two sides do not intersect. Equality uses
 * tolerances, which is why hashCode is a constant.
 */
package com.garviro.sdk.core.model.entities

import android.location.Location
import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.extensions.toLocation
import com.garviro.sdk.core.extensions.toPoint
import com.garviro.sdk.core.helpers.LocationFactory
import com.garviro.sdk.core.internal.geo.GeoConstants
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact
import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.normalize
import org.maplibre.geojson.Point
import org.maplibre.turf.TurfMeasurement
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The Location is stored by reference, so the constructors, setLatLng, destination and
 * getSegmentProjection write into the same object that the accessors below read from.
 */
data class Coordinate(
    val location: Location,
    val levels: List<Float> = emptyList(),
    val heightFromFloor: Float? = null,
    val heightFromGround: Float? = null,
) : IStringConvertibleCompact {

    constructor(
        location: Location,
        level: Float
    ) : this(location, listOf(level))

    /**
     * The Location starts with provider "Manual" and latitude and longitude 0; setLatLng then
     * overwrites them once the primary constructor has finished.
     */
    constructor(latitude: Double, longitude: Double, levels: List<Float> = emptyList()) : this(
        Location("Manual"), levels) {
        setLatLng(latitude, longitude)
    }

    constructor(latitude: Double, longitude: Double, level: Float) : this(
        Location("Manual"), level) {
        setLatLng(latitude, longitude)
    }

    /**
     * Setting altitude on the Location also marks it as having an altitude, so the altitude
     * property of this coordinate returns a value instead of null.
     */
    constructor(latitude: Double, longitude: Double, altitude: Double, accuracy: Float, levels: List<Float> = emptyList()) : this(
        Location("Manual"), levels) {
        setLatLng(latitude, longitude)
        location.altitude = altitude
        location.accuracy = accuracy
    }

    val latitude: Double
        get() = location.latitude
    val longitude: Double
        get() = location.longitude
    /**
     * Null means the Location carries no altitude; destination and getSegmentProjection copy an
     * altitude only when one is present.
     */
    val altitude: Double?
        get() = if (location.hasAltitude()) location.altitude else null
    val accuracy: Float
        get() = location.accuracy
    val time: Long
        get() = location.time
    val bearing: Float
        get() = location.bearing
    /**
     * A coordinate with at least one level is indoor, and one with an empty level list is outdoor,
     * so exactly one of these two flags is true.
     */
    val isIndoor: Boolean
        get() = levels.isNotEmpty()
    val isOutdoor: Boolean
        get() = levels.isEmpty()

    val latitudeRadians by lazy {
        Math.toRadians(latitude)
    }
    val longitudeRadians by lazy {
        Math.toRadians(longitude)
    }

    /**
     * Computed on first read by calculateECEF and cached in _ecef, unless fromECEF has already
     * stored the input vector there.
     */
    val ecef: Double3
        get() {
            return _ecef ?: calculateECEF()
        }

    /**
     * Unlike ecef, this is a point on a sphere of radius R_MAJOR that ignores both altitude and
     * flattening; it is cached in _cartesian.
     */
    val cartesian: Double3
        get() {
            return _cartesian ?: calculateCartesian()
        }

    // Each rotation below is the Hamilton product q1 * q2
    val ecefToEnuRot: Quaternion by lazy {
        // The angles come straight from latitude and longitude in degrees; the quaternion built
        // from them is computed once per instance and is not recomputed if the Location changes
        // later.
        val q1 = Quaternion.rotX(latitude - 90)
        val q2 = Quaternion.rotZ(-90 - longitude)
        Quaternion(
            q1.w * q2.x + q1.x * q2.w + q1.y * q2.z - q1.z * q2.y,
            q1.w * q2.y - q1.x * q2.z + q1.y * q2.w + q1.z * q2.x,
            q1.w * q2.z + q1.x * q2.y - q1.y * q2.x + q1.z * q2.w,
            q1.w * q2.w - q1.x * q2.x - q1.y * q2.y - q1.z * q2.z
        )
    }
    val enuToEcefRot: Quaternion by lazy {
        // Uses the negated angles of ecefToEnuRot, with the Z and X rotations in reverse order.
        val q1 = Quaternion.rotZ(90 + longitude)
        val q2 = Quaternion.rotX(90 - latitude)
        Quaternion(
            q1.w * q2.x + q1.x * q2.w + q1.y * q2.z - q1.z * q2.y,
            q1.w * q2.y - q1.x * q2.z + q1.y * q2.w + q1.z * q2.x,
            q1.w * q2.z + q1.x * q2.y - q1.y * q2.x + q1.z * q2.w,
            q1.w * q2.w - q1.x * q2.x - q1.y * q2.y - q1.z * q2.z
        )
    }
    val ecefToEusRot: Quaternion by lazy {
        // Differs from ecefToEnuRot only in the X angle, which is latitude - 180 instead of
        // latitude - 90.
        val q1 = Quaternion.rotX(latitude - 180)
        val q2 = Quaternion.rotZ(-90 - longitude)
        Quaternion(
            q1.w * q2.x + q1.x * q2.w + q1.y * q2.z - q1.z * q2.y,
            q1.w * q2.y - q1.x * q2.z + q1.y * q2.w + q1.z * q2.x,
            q1.w * q2.z + q1.x * q2.y - q1.y * q2.x + q1.z * q2.w,
            q1.w * q2.w - q1.x * q2.x - q1.y * q2.y - q1.z * q2.z
        )
    }
    val eusToEcefRot: Quaternion by lazy {
        val q1 = Quaternion.rotZ(90 + longitude)
        val q2 = Quaternion.rotX(180 - latitude)
        Quaternion(
            q1.w * q2.x + q1.x * q2.w + q1.y * q2.z - q1.z * q2.y,
            q1.w * q2.y - q1.x * q2.z + q1.y * q2.w + q1.z * q2.x,
            q1.w * q2.z + q1.x * q2.y - q1.y * q2.x + q1.z * q2.w,
            q1.w * q2.w - q1.x * q2.x - q1.y * q2.y - q1.z * q2.z
        )
    }

    /**
     * Cached Point used by distanceTo and by the between-endpoints check in getSegmentProjection.
     */
    val point: Point by lazy {
        location.toPoint()
    }

    /**
     * Turf moves along the Earth's surface by distance meters at bearing degrees. The result keeps
     * this coordinate's levels list (shared, not cloned) and its altitude if set, and stores the
     * bearing that was used.
     */
    fun destination(distance: Double, bearing: Float): Coordinate {
        val feature = TurfMeasurement.destination(this.location.toPoint(), distance, bearing.toDouble(), "meters")
        val destinationLocation = feature.toLocation()
        destinationLocation.bearing = bearing
        altitude?.let { destinationLocation.altitude = it }
        return Coordinate(destinationLocation, this.levels)
    }

    private var _cartesian: Double3? = null
    /**
     * Both caches stay null until the first read of ecef or cartesian, or until a companion
     * factory fills them.
     */
    private var _ecef: Double3? = null

    /**
     * Writes into the shared Location, which is why the secondary constructors call it only after
     * the primary constructor has run.
     */
    private fun setLatLng(lat: Double, lng: Double) {
        this.location.latitude = lat
        this.location.longitude = lng
    }

    private fun calculateECEF(): Double3 {
        val latRad = this.latitudeRadians
        val lonRad = this.longitudeRadians

        // R_MAJOR is the WGS84 semi-major axis, and n is the prime vertical radius of curvature
        // at this latitude. A missing altitude counts as 0 m.
        val n = GeoConstants.R_MAJOR / sqrt(1.0 - GeoConstants.ECCENTRICITY_2 * sin(latRad).pow(2))

        val x = (n + (this.altitude ?: 0.0)) * cos(latRad) * cos(lonRad)
        val y = (n + (this.altitude ?: 0.0)) * cos(latRad) * sin(lonRad)
        // Scaling n by (1 - ECCENTRICITY_2) means that at latitude 90 and altitude 0 the z value
        // is R_MAJOR * sqrt(1 - ECCENTRICITY_2).
        val z = (n * (1 - GeoConstants.ECCENTRICITY_2) + (this.altitude ?: 0.0)) * sin(latRad)

        val result = Double3(x, y, z)
        _ecef = result
        return result
    }

    /**
     * Returns the point on the great-circle arc from p1 to p2 that lies closest to this
     * coordinate, or null if the levels do not intersect, if the endpoints give no plane, or if
     * the foot of the projection falls outside the arc.
     */
    fun getSegmentProjection(segment: Segment): Coordinate? {
        val p1 = segment.p1
        val p2 = segment.p2
        if (!LevelUtils.intersects(segment.levels, this.levels)) return null

        val p1Xyz = p1.cartesian.normalize()
        val p2Xyz = p2.cartesian.normalize()
        val pXyz = this.cartesian.normalize()

        // The cross product p1 × p2 is the normal of the plane through both endpoints and the
        // Earth's centre.
        var vPartial = Double3(
            p1Xyz.y * p2Xyz.z - p1Xyz.z * p2Xyz.y,
            p1Xyz.z * p2Xyz.x - p1Xyz.x * p2Xyz.z,
            p1Xyz.x * p2Xyz.y - p1Xyz.y * p2Xyz.x
        )

        val norm = sqrt(vPartial.x * vPartial.x + vPartial.y * vPartial.y + vPartial.z * vPartial.z)

        // The normal has zero length when the endpoints are identical or exactly opposite, and
        // then no plane exists.
        if (norm == 0.0) return null

        val vtri = Double3(
            pXyz.y * vPartial.z - pXyz.z * vPartial.y,
            pXyz.z * vPartial.x - pXyz.x * vPartial.z,
            pXyz.x * vPartial.y - pXyz.y * vPartial.x
        )

        // n × (p × n) removes the part of p along the normal, which leaves p's direction within
        // the plane; normalizing and scaling by R_MAJOR puts it back on the sphere.
        vPartial = Double3(
            vPartial.y * vtri.z - vPartial.z * vtri.y,
            vPartial.z * vtri.x - vPartial.x * vtri.z,
            vPartial.x * vtri.y - vPartial.y * vtri.x
        )

        vPartial = vPartial.normalize()
        vPartial = Double3(vPartial.x * GeoConstants.R_MAJOR, vPartial.y * GeoConstants.R_MAJOR, vPartial.z * GeoConstants.R_MAJOR)
        // The result takes a clone of this coordinate's levels, not the segment's levels.
        val pProjection = fromCartesian(vPartial, LevelUtils.clone(this.levels))

        val distance = p1.point.distanceTo(p2.point)
        val distance1 = p1.point.distanceTo(pProjection.point)
        val distance2 = p2.point.distanceTo(pProjection.point)

        // On-arc test: if p1–p2 is 100 and the projection lies 30 past p2, then distance1 is 130
        // and distance2 is 30, the gap is 60, and null is returned.
        if (abs(distance - distance1 - distance2) > GeoConstants.EPS_METERS) return null
        pProjection.location.provider = "Projection"
        altitude?.let { pProjection.location.altitude = it }

        return pProjection
    }

    /**
     * Returns null, not a distance, when LevelUtils.intersects rejects the two level lists.
     */
    fun distanceTo(other: Coordinate): Double? {
        if (!LevelUtils.intersects(this.levels, other.levels)) return null
        return this.point.distanceTo(other.point)
    }

    /**
     * Android's bearingTo, in degrees east of true north; levels play no part.
     */
    fun bearingTo(other: Coordinate): Float {
        return this.location.bearingTo(other.location)
    }

    private fun calculateCartesian(): Double3 {
        // Example: latitude 0, longitude 0 gives the unit vector (1, 0, 0), so the result is
        // (R_MAJOR, 0, 0).
        val point = Double3(
            cos(this.latitudeRadians) * cos(this.longitudeRadians),
            cos(this.latitudeRadians) * sin(this.longitudeRadians),
            sin(this.latitudeRadians)
        )

        val result = Double3(point.x * GeoConstants.R_MAJOR, point.y * GeoConstants.R_MAJOR, point.z * GeoConstants.R_MAJOR)
        _cartesian = result
        return result
    }

    companion object {
        /**
         * Transform ECEF to WGS84
         */
        fun fromECEF(ecef: Double3, levels: List<Float> = emptyList(), heightFromFloor: Float? = null, heightFromGround: Float? = null): Coordinate {
            val location = LocationFactory.fromECEF(ecef)
            val coordinate = Coordinate(location, levels, heightFromFloor, heightFromGround)
            // Storing the input vector means ecef returns exactly that vector, not one recomputed
            // from the converted Location.
            coordinate._ecef = ecef
            return coordinate
        }

        /**
         * Transform spherical Cartesian to WGS84
         */
        fun fromCartesian(cartesian: Double3, levels: List<Float> = emptyList()): Coordinate {
            val location = LocationFactory.fromCartesian(cartesian)
            val coordinate = Coordinate(location, levels)
            coordinate._cartesian = cartesian
            return coordinate
        }

        /**
         * Compare two coordinates with epsilon
         *
         * @param eps the epsilon for the comparison (default is 1e-8)
         * @return true if the two coordinates are equal else false
         */
        fun equals(lhs: Coordinate, rhs: Coordinate, eps: Double = GeoConstants.EPS_DEGREES, epsAlt: Double = GeoConstants.EPS_METERS): Boolean {
            // Latitude and longitude must each differ by strictly less than eps, and the levels
            // must match. Altitudes must either both be null or both be present and closer than
            // epsAlt, so null against 5.0 is unequal. Bearing, time, accuracy and heights are
            // ignored.
            return (abs(rhs.latitude - lhs.latitude) < eps && abs(rhs.longitude - lhs.longitude) < eps && LevelUtils.equals(lhs.levels, rhs.levels) && (lhs.altitude == rhs.altitude || (lhs.altitude != null && rhs.altitude != null && abs(rhs.altitude!! - lhs.altitude!!) < epsAlt)))
        }
    }

    override fun toString(): String {
        // A null Locale means no localization, so the decimal separator does not depend on the
        // device locale.
        return "Coordinate(latitude=${String.format(null, "%.8f", latitude)}, longitude=${String.format(null, "%.8f", longitude)}, levels=$levels, altitude=${altitude?.let { String.format(null, "%.2f", it) } ?: "null"}, bearing=$bearing)"
    }

    override fun toStringCompact(): String {
        return "[lat=${String.format(null, "%.8f", latitude)}, lng=${String.format(null, "%.8f", longitude)}, lvl=$levels]"
    }

    override fun equals(other: Any?): Boolean {
        // Replaces the field-by-field equals of the data class with the tolerance comparison,
        // using its default epsilons.
        return other is Coordinate && Coordinate.equals(this, other)
    }

    override fun hashCode(): Int {
        // equals compares positions, levels and altitudes within tolerances, so no field value can
        // feed the hash without splitting coordinates that compare equal.
        return 0
    }
}
