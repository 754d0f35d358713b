package com.garviro.sdk.core.internal.helpers

import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.inverse
import com.garviro.sdk.core.internal.model.entities.Inclination

internal object RotationHelper {
    /**
     * Converts the quaternion into a heading angle in degrees.
     */
    fun getHeadingFromQuaternion(quaternion: Quaternion): Double {
        // The axis chosen below decides which device direction is reported as the heading.
        val zAxis = Double3(0.0, 0.0, -1.0)
        val yAxis = Double3(0.0, 1.0, 0.0)
        // check if device is inclined by comparing the Up direction of the phone with the Y axis
        val inclination = Inclination.fromDeviceQuaternion(quaternion = quaternion)
        // if device is inclined, the zAxis is not up, so the z-y+zx formula used for determining a compass azimuth is inaccurate
        val axisReference = if(inclination.angle > 45) zAxis else yAxis
        // A pure quaternion (w = 0) lets the axis be rotated as q · v · q⁻¹ by the two products
        // below.
        val axisQuaternion = Quaternion(axisReference, 0.0)
        // Hamilton product: quaternion * axisQuaternion
        val rotated = Quaternion(
            quaternion.w * axisQuaternion.x + quaternion.x * axisQuaternion.w + quaternion.y * axisQuaternion.z - quaternion.z * axisQuaternion.y,
            quaternion.w * axisQuaternion.y - quaternion.x * axisQuaternion.z + quaternion.y * axisQuaternion.w + quaternion.z * axisQuaternion.x,
            quaternion.w * axisQuaternion.z + quaternion.x * axisQuaternion.y - quaternion.y * axisQuaternion.x + quaternion.z * axisQuaternion.w,
            quaternion.w * axisQuaternion.w - quaternion.x * axisQuaternion.x - quaternion.y * axisQuaternion.y - quaternion.z * axisQuaternion.z
        )
        // Multiplying by the inverse completes the conjugation, so the result's x, y, z are the
        // rotated axis and w is about zero.
        val inverse = quaternion.inverse()
        // Hamilton product: rotated * inverse
        val newGaze = Quaternion(
            rotated.w * inverse.x + rotated.x * inverse.w + rotated.y * inverse.z - rotated.z * inverse.y,
            rotated.w * inverse.y - rotated.x * inverse.z + rotated.y * inverse.w + rotated.z * inverse.x,
            rotated.w * inverse.z + rotated.x * inverse.y - rotated.y * inverse.x + rotated.z * inverse.w,
            rotated.w * inverse.w - rotated.x * inverse.x - rotated.y * inverse.y - rotated.z * inverse.z
        )
        val newGazeVec = Double3(newGaze.x, newGaze.y, newGaze.z)
        // Only the x and z components are used, so the heading is the direction of the rotated
        // axis projected onto the x-z plane.
        val heading = Math.atan2(newGazeVec[0], newGazeVec[2])
        // Maps atan2's (-π, π] onto [0, 2π) and converts to degrees. A heading of π/2 gives 90°,
        // and a heading of 0 gives 180°.
        return (-heading + Math.PI) * (180.0 / Math.PI)
    }
}
