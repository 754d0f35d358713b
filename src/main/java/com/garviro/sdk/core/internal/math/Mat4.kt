package com.garviro.sdk.core.internal.math

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * A 4x4 matrix of doubles stored by columns, as in GLSL: [x], [y], [z] are the basis columns and
 * [w] the translation column of a pose. The default is the identity.
 */
data class Mat4(
    var x: Double4 = Double4(x = 1.0),
    var y: Double4 = Double4(y = 1.0),
    var z: Double4 = Double4(z = 1.0),
    var w: Double4 = Double4(w = 1.0)
) {
    /**
     * The pose matrix that rotates by [orientation] then translates by [position].
     */
    constructor(position: Double3, orientation: Quaternion) : this() {
        val q = orientation
        val n = q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w
        val s = if (n == 0.0) 0.0 else 2.0 / n
        val xx = q.x * q.x * s; val yy = q.y * q.y * s; val zz = q.z * q.z * s
        val xy = q.x * q.y * s; val xz = q.x * q.z * s; val yz = q.y * q.z * s
        val wx = q.w * q.x * s; val wy = q.w * q.y * s; val wz = q.w * q.z * s
        x = Double4(1.0 - yy - zz, xy + wz, xz - wy, 0.0)
        y = Double4(xy - wz, 1.0 - xx - zz, yz + wx, 0.0)
        z = Double4(xz + wy, yz - wx, 1.0 - xx - yy, 0.0)
        w = Double4(position.x, position.y, position.z, 1.0)
    }

    /** Matrix product: `this * other` applies [other] first. */
    operator fun times(other: Mat4): Mat4 {
        val a = toArray()
        val b = other.toArray()
        val r = DoubleArray(16)
        for (col in 0..3) for (row in 0..3) {
            var sum = 0.0
            for (k in 0..3) sum += a[k * 4 + row] * b[col * 4 + k]
            r[col * 4 + row] = sum
        }
        return fromArray(r)
    }

    /**
     * The rotation of the upper 3x3 part as a unit quaternion (the part must be a rotation).
     */
    fun toQuaternion(): Quaternion {
        // m[row][col]: column x holds (m00, m10, m20)
        val m00 = x.x; val m10 = x.y; val m20 = x.z
        val m01 = y.x; val m11 = y.y; val m21 = y.z
        val m02 = z.x; val m12 = z.y; val m22 = z.z
        val trace = m00 + m11 + m22
        val q = when {
            trace > 0 -> {
                val s = sqrt(trace + 1.0) * 2.0
                Quaternion((m21 - m12) / s, (m02 - m20) / s, (m10 - m01) / s, 0.25 * s)
            }
            m00 > m11 && m00 > m22 -> {
                val s = sqrt(1.0 + m00 - m11 - m22) * 2.0
                Quaternion(0.25 * s, (m01 + m10) / s, (m02 + m20) / s, (m21 - m12) / s)
            }
            m11 > m22 -> {
                val s = sqrt(1.0 + m11 - m00 - m22) * 2.0
                Quaternion((m01 + m10) / s, 0.25 * s, (m12 + m21) / s, (m02 - m20) / s)
            }
            else -> {
                val s = sqrt(1.0 + m22 - m00 - m11) * 2.0
                Quaternion((m02 + m20) / s, (m12 + m21) / s, 0.25 * s, (m10 - m01) / s)
            }
        }
        val n = sqrt(q.x * q.x + q.y * q.y + q.z * q.z + q.w * q.w)
        return Quaternion(q.x / n, q.y / n, q.z / n, q.w / n)
    }

    internal fun toArray() = doubleArrayOf(
        x.x, x.y, x.z, x.w,
        y.x, y.y, y.z, y.w,
        z.x, z.y, z.z, z.w,
        w.x, w.y, w.z, w.w
    )

    internal companion object {
        fun fromArray(a: DoubleArray) = Mat4(
            Double4(a[0], a[1], a[2], a[3]),
            Double4(a[4], a[5], a[6], a[7]),
            Double4(a[8], a[9], a[10], a[11]),
            Double4(a[12], a[13], a[14], a[15])
        )
    }
}

/**
 * The inverse matrix, by Gauss-Jordan elimination with partial pivoting.
 * @throws ArithmeticException when the matrix is singular.
 */
fun Mat4.inverse(): Mat4 {
    // Work on rows: m[row][col]
    val a = toArray()
    val m = Array(4) { row -> DoubleArray(8) { col -> if (col < 4) a[col * 4 + row] else if (col - 4 == row) 1.0 else 0.0 } }
    for (col in 0..3) {
        var pivot = col
        for (row in col + 1..3) if (abs(m[row][col]) > abs(m[pivot][col])) pivot = row
        if (m[pivot][col] == 0.0) throw ArithmeticException("Matrix is not invertible")
        val tmp = m[col]; m[col] = m[pivot]; m[pivot] = tmp
        val p = m[col][col]
        for (k in 0..7) m[col][k] /= p
        for (row in 0..3) {
            if (row == col) continue
            val f = m[row][col]
            if (f != 0.0) for (k in 0..7) m[row][k] -= f * m[col][k]
        }
    }
    val r = DoubleArray(16)
    for (col in 0..3) for (row in 0..3) r[col * 4 + row] = m[row][col + 4]
    return Mat4.fromArray(r)
}
