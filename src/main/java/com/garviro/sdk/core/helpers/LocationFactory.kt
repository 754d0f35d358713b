package com.garviro.sdk.core.helpers

import android.location.Location

import com.garviro.sdk.core.internal.geo.GeoConstants
import com.garviro.sdk.core.internal.math.Double3

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object LocationFactory {

    fun fromECEF(ecef: Double3): Location {
        // ECEF to geodetic conversion; R_MAJOR is the semi-major axis in meters
        val x = ecef.x
        val y = ecef.y
        val z = ecef.z
        // p is the distance from the polar axis. It is zero for points on the axis, where
        // longitude is undefined.
        val p = sqrt(x * x + y * y)
        // b is the semi-minor axis derived from the semi-major axis and the squared eccentricity.
        val b = sqrt(GeoConstants.R_MAJOR_2 * (1 - GeoConstants.ECCENTRICITY_2))
        val ee2 = sqrt((GeoConstants.R_MAJOR_2 - b.pow(2)) / b.pow(2))
        // theta is an auxiliary angle that gives a closed-form latitude with no iteration.
        val theta = atan2(z * GeoConstants.R_MAJOR, b * p)

        val longitude = atan2(y, x)
        val latitude = atan2(
            (z + ee2.pow(2) * b * sin(theta).pow(3.0)),
            (p - GeoConstants.ECCENTRICITY_2 * GeoConstants.R_MAJOR * cos(theta).pow(3.0))
        )
        val curvature = GeoConstants.R_MAJOR / sqrt(1 - GeoConstants.ECCENTRICITY_2 * sin(latitude).pow(2.0))

        // Near the poles both p and cos(latitude) approach zero, so the altitude loses precision
        // there.
        val altitude = p / cos(latitude) - curvature
        return Location("from ECEF").apply {
            this.latitude = Math.toDegrees(latitude)
            this.longitude = Math.toDegrees(longitude % (2 * Math.PI))
            this.altitude = altitude
        }
    }

    // similar to above but assume altitude 0
    fun fromCartesian(cartesian: Double3): Location {
        return Location("from Cartesian").apply {
            // The input is assumed to lie on a sphere of radius R_MAJOR. A z beyond that
            // radius makes asin return NaN.
            latitude = Math.toDegrees(asin(cartesian[2] / GeoConstants.R_MAJOR))
            longitude = Math.toDegrees(atan2(cartesian[1], cartesian[0]))
        }
    }

}
