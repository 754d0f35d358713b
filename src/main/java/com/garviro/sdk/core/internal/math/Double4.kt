package com.garviro.sdk.core.internal.math

/**
 * A vector of four doubles; a column of a [Mat4].
 */
data class Double4(var x: Double = 0.0, var y: Double = 0.0, var z: Double = 0.0, var w: Double = 0.0)
