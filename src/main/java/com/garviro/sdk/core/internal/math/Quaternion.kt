package com.garviro.sdk.core.internal.math

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A rotation as a quaternion: (x, y, z) is the vector part, w the scalar part. The default is the
 * identity (no rotation).
 */
data class Quaternion(
    var x: Double = 0.0,
    var y: Double = 0.0,
    var z: Double = 0.0,
    var w: Double = 1.0
) {
    /** A quaternion from its vector part [v] and scalar part [w]. */
    constructor(v: Double3, w: Double) : this(v.x, v.y, v.z, w)

    /** A quaternion from single-precision components (as ARCore gives them), x, y, z, w order. */
    constructor(x: Float, y: Float, z: Float, w: Float) : this(x.toDouble(), y.toDouble(), z.toDouble(), w.toDouble())

    /**
     * Hamilton product: `this * other` applies [other] first, then this.
     */
    operator fun times(other: Quaternion) = Quaternion(
        w * other.x + x * other.w + y * other.z - z * other.y,
        w * other.y - x * other.z + y * other.w + z * other.x,
        w * other.z + x * other.y - y * other.x + z * other.w,
        w * other.w - x * other.x - y * other.y - z * other.z
    )

    companion object {
        /** Rotation of [degrees] about the X axis (counter-clockwise looking down the axis). */
        fun rotX(degrees: Double) = fromAxisAngle(Double3(1.0, 0.0, 0.0), degrees)

        /** Rotation of [degrees] about the Y axis. */
        fun rotY(degrees: Double) = fromAxisAngle(Double3(0.0, 1.0, 0.0), degrees)

        /** Rotation of [degrees] about the Z axis. */
        fun rotZ(degrees: Double) = fromAxisAngle(Double3(0.0, 0.0, 1.0), degrees)

        private fun fromAxisAngle(axis: Double3, degrees: Double): Quaternion {
            val half = Math.toRadians(degrees) / 2.0
            val s = sin(half)
            return Quaternion(axis.x * s, axis.y * s, axis.z * s, cos(half))
        }
    }
}

/**
 * The inverse rotation: the conjugate divided by the squared norm (the conjugate for a unit
 * quaternion).
 */
fun Quaternion.inverse(): Quaternion {
    val n = x * x + y * y + z * z + w * w
    return Quaternion(-x / n, -y / n, -z / n, w / n)
}

/**
 * The angle in radians, from 0 to π, of the rotation that takes [a] to [b]. q and -q are the same
 * rotation and give 0.
 */
fun angle(a: Quaternion, b: Quaternion): Double {
    val r = b * a.inverse()
    return 2.0 * atan2(sqrt(r.x * r.x + r.y * r.y + r.z * r.z), abs(r.w))
}

fun Quaternion.toStringDecimals(decimals: Int): String =
    "Quaternion(x=${x.format(decimals)}, y=${y.format(decimals)}, z=${z.format(decimals)}, w=${w.format(decimals)})"
