package com.garviro.sdk.core.internal.geo

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Geodetic constants for the WGS 84 ellipsoid.
 */
internal object GeoConstants {
    /**
     * Equatorial radius for WGS 84 ellipsoid (meters).
     */
    const val R_MAJOR = 6378137.0 // m

    /**
     * Squared equatorial radius, precomputed for faster calculation.
     */
    val R_MAJOR_2 = R_MAJOR.pow(2)

    /**
     * Polar radius for WGS 84 ellipsoid (meters).
     */
    const val R_MINOR = 6356752.3142 // m

    /**
     * Ellipsoid flatness coefficient (ratio) for WGS 84.
     */
    const val ELLIPSOID_FLATNESS = (R_MAJOR - R_MINOR) / R_MAJOR

    /**
     * Eccentricity (no unit) for WGS 84 ellipsoid.
     */
    val ECCENTRICITY = sqrt(0.006694380004260835)

    /**
     * Squared eccentricity, precomputed for faster calculation.
     */
    val ECCENTRICITY_2 = ECCENTRICITY.pow(2)

    /**
     * Precision in degrees for coordinate comparison.
     */
    const val EPS_DEGREES = 1e-8 // degree

    /**
     * Precision in meters for distance comparison.
     */
    const val EPS_METERS = 1e-3 // meter
}
