/*
 * Turns a device attitude quaternion into a tilt angle. The device's negative Z axis is rotated by
 * the quaternion, and its angle to the fixed vector (0, -1, 0) is returned in degrees together
 * with the attitude's time and accuracy. The rotation q * z * q^-1 is written out as two explicit
 * quaternion products.
 */
package com.garviro.sdk.core.internal.model.entities

import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.inverse
import com.garviro.sdk.core.model.entities.Attitude
import kotlin.math.acos
import kotlin.math.sqrt

internal class Inclination(val angle: Double, val time: Long?, val accuracy: Float?) {

    companion object {

        fun fromDeviceAttitude(
            attitude: Attitude
        ): Inclination {
            return fromDeviceQuaternion(
                quaternion = attitude.quaternion,
                time = attitude.time,
                accuracy = attitude.accuracy
            )
        }

        fun fromDeviceQuaternion(
            quaternion: Quaternion,
            time: Long? = null,
            accuracy: Float? = null
        ): Inclination {
            // Calculate the vector z' perpendicular to the ground via the phone's quaternion

            val referenceVector = Double3(0.0, -1.0, 0.0)

            // Rotate the z axis by the quaternion: q * z * q^-1

            val zVector = Double3(0.0, 0.0, -1.0)

            val z = Quaternion(zVector, 0.0)
            // The four expressions are the x, y, z and w components, in that order, of the
            // Hamilton product quaternion * z.
            val qz = Quaternion(
                quaternion.w * z.x + quaternion.x * z.w + quaternion.y * z.z - quaternion.z * z.y,
                quaternion.w * z.y - quaternion.x * z.z + quaternion.y * z.w + quaternion.z * z.x,
                quaternion.w * z.z + quaternion.x * z.y - quaternion.y * z.x + quaternion.z * z.w,
                quaternion.w * z.w - quaternion.x * z.x - quaternion.y * z.y - quaternion.z * z.z
            )
            val inverse = quaternion.inverse()
            // Same product form, now qz * q^-1, which completes the rotation; only its vector part
            // is kept below.
            val rotated = Quaternion(
                qz.w * inverse.x + qz.x * inverse.w + qz.y * inverse.z - qz.z * inverse.y,
                qz.w * inverse.y - qz.x * inverse.z + qz.y * inverse.w + qz.z * inverse.x,
                qz.w * inverse.z + qz.x * inverse.y - qz.y * inverse.x + qz.z * inverse.w,
                qz.w * inverse.w - qz.x * inverse.x - qz.y * inverse.y - qz.z * inverse.z
            )
            val verticalVector = Double3(rotated.x, rotated.y, rotated.z)

            // Compute the angle between the reference vector and the rotated vector

            val lengths = sqrt(
                referenceVector.x * referenceVector.x + referenceVector.y * referenceVector.y +
                    referenceVector.z * referenceVector.z
            ) * sqrt(
                verticalVector.x * verticalVector.x + verticalVector.y * verticalVector.y +
                    verticalVector.z * verticalVector.z
            )
            var radians = 0.0
            // The reference vector has length 1, so this is zero only when the rotated vector is;
            // the angle then stays 0.
            if (lengths != 0.0) {
                val cos = (referenceVector.x * verticalVector.x + referenceVector.y * verticalVector.y +
                    referenceVector.z * verticalVector.z) / lengths
                // Rounding can push cos slightly past ±1, where acos would return NaN; clamping
                // keeps the result in 0..π.
                radians = acos(cos.coerceIn(-1.0..1.0))
            }

            // The angle lies in 0..180. With the identity quaternion the rotated vector is (0, 0,
            // -1), its dot product with (0, -1, 0) is 0, so cos is 0 and the angle is 90.
            val angle = Math.toDegrees(radians)

            return Inclination(angle, time, accuracy)
        }
    }
}
