// Stand-in for dev.romainguy kotlin-math's Mat3 (not served): a 3x3 float matrix built from and
// read back as its nine values, row after row, as the garviro SDK calls it.
package dev.romainguy.kotlin.math

class Mat3 private constructor(private val values: FloatArray) {

    fun toFloatArray(): FloatArray = values.copyOf()

    override fun equals(other: Any?) = other is Mat3 && values.contentEquals(other.values)

    override fun hashCode() = values.contentHashCode()

    override fun toString() = values.joinToString(prefix = "Mat3(", postfix = ")")

    companion object {
        /** The matrix of the nine values given row after row; missing values are 0. */
        fun of(vararg a: Float): Mat3 {
            require(a.size <= 9) { "A Mat3 has 9 values" }
            return Mat3(FloatArray(9) { a.getOrElse(it) { 0f } })
        }
    }
}
