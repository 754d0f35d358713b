/*
 * Angle helpers in radians that wrap differences into a single turn.
 */
package com.garviro.sdk.core.internal.helpers

import kotlin.math.PI
import kotlin.math.absoluteValue

object MathUtils {
    fun diffAngle(angle1: Double, angle2: Double): Double {
        val x = angle1 - angle2
        // atan2 of sin and cos wraps into [-π, π], so 350° minus 10° gives -20°, not 340°.
        return Math.atan2(Math.sin(x), Math.cos(x))
    }

    fun diffAngle(angle1: Float, angle2: Float): Float {
        val x = angle1 - angle2
        return Math.atan2(Math.sin(x.toDouble()).toFloat().toDouble(), Math.cos(x.toDouble()).toFloat().toDouble()).toFloat()
    }

    internal fun diffAngleLines(lhs: Float, rhs: Float) =
        diffAngle(lhs, rhs).absoluteValue.let {
            if (it > PI.toFloat() / 2) PI.toFloat() - it else it
        }

    fun toRadians(angdeg: Float): Float {
        return Math.toRadians(angdeg.toDouble()).toFloat()
    }
}
