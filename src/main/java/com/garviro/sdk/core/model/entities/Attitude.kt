/*
 * Holds an orientation as a quaternion with an optional time and accuracy, serialized with the
 * quaternion under the key "q" through QuaternionSerializer. The companion builds a rotation about
 * Y from a heading, and the getters read the heading back through RotationHelper. Equality treats
 * two quaternions as equal when the angle between them is below 1e-6.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.helpers.RotationHelper
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.angle
import com.garviro.sdk.core.internal.math.toStringDecimals
import com.garviro.sdk.core.model.serializers.QuaternionSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.math.absoluteValue

@Serializable
data class Attitude(
    @SerialName("q")
    @Serializable(with = QuaternionSerializer::class)
    val quaternion: Quaternion = Quaternion(),
    val time: Long? = null,
    val accuracy: Float? = null,
) {
    companion object {
        /**
         * The heading is negated before rotY, so a heading of 90.0 degrees becomes rotY(-90.0).
         */
        fun fromHeadingDegrees(headingDegrees: Double, time: Long? = null, accuracy: Float? = null) =
            Attitude(Quaternion.Companion.rotY(-headingDegrees), time, accuracy)

        /**
         * Converts to degrees first, so π/2 radians becomes 90.0 degrees.
         */
        fun fromHeadingRadians(headingRadians: Double, time: Long? = null, accuracy: Float? = null) =
            fromHeadingDegrees(Math.toDegrees(headingRadians), time, accuracy)
    }

    fun getHeadingDegrees() = RotationHelper.getHeadingFromQuaternion(quaternion)
    fun getHeadingRadians() = Math.toRadians(getHeadingDegrees())

    /**
     * Prints the quaternion rounded to two decimals; equals and hashCode do not depend on this
     * form.
     */
    override fun toString(): String = "Attitude(quaternion=${(quaternion).toStringDecimals(2)}, time=$time, accuracy=$accuracy)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Attitude
        // Quaternions are compared by the angle between them rather than by exact components, so
        // tiny rounding differences still count as equal.
        if (!(angle(quaternion, other.quaternion) - 0.0).absoluteValue.let { it < 1.0e-6 }) return false
        if (time != other.time) return false
        if (accuracy != other.accuracy) return false
        return true
    }

    override fun hashCode(): Int {
        // The quaternion is left out, as equals compares it by angle rather than by exact components.
        var result = 0
        // Equal attitudes have identical time and accuracy, so they always produce the same hash.
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (accuracy?.hashCode() ?: 0)
        return result
    }
}
