package com.garviro.sdk.core.internal.math

import java.util.Locale
import kotlin.math.sqrt

/**
 * A vector of three doubles (a position or a direction in 3D).
 */
data class Double3(var x: Double = 0.0, var y: Double = 0.0, var z: Double = 0.0) {

    /**
     * Component by index: 0 is x, 1 is y, 2 is z.
     */
    operator fun get(index: Int): Double = when (index) {
        0 -> x
        1 -> y
        2 -> z
        else -> throw IllegalArgumentException("index must be in 0..2")
    }

    operator fun unaryMinus() = Double3(-x, -y, -z)
}

/**
 * The vector scaled to length 1. A zero vector has no direction and is returned as it is.
 */
fun Double3.normalize(): Double3 {
    val length = sqrt(x * x + y * y + z * z)
    if (length == 0.0) return Double3(x, y, z)
    return Double3(x / length, y / length, z / length)
}

fun Double3.toStringDecimals(decimals: Int): String =
    "Double3(x=${x.format(decimals)}, y=${y.format(decimals)}, z=${z.format(decimals)})"

internal fun Double.format(decimals: Int): String = String.format(Locale.ROOT, "%.${decimals}f", this)
