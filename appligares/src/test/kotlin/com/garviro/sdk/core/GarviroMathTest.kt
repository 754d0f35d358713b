package com.garviro.sdk.core

import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Mat4
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.angle
import com.garviro.sdk.core.internal.math.inverse
import com.garviro.sdk.core.model.entities.Attitude
import org.junit.Assert.assertEquals
import org.junit.Test

class GarviroMathTest {

    @Test
    fun quaternionRotatesAVectorAboutItsAxis() {
        // q * v * q^-1 with a quarter turn about Z takes the X axis onto the Y axis
        val q = Quaternion.rotZ(90.0)
        val rotated = q * Quaternion(Double3(1.0, 0.0, 0.0), 0.0) * q.inverse()
        assertEquals(0.0, rotated.x, 1e-12)
        assertEquals(1.0, rotated.y, 1e-12)
        assertEquals(0.0, rotated.z, 1e-12)
        assertEquals(Math.toRadians(90.0), angle(Quaternion(), q), 1e-12)
    }

    @Test
    fun poseMatrixTimesItsInverseIsIdentity() {
        val orientation = Quaternion.rotX(30.0) * Quaternion.rotY(-50.0)
        val pose = Mat4(Double3(1.5, -2.0, 7.0), orientation)
        val product = (pose * pose.inverse()).toArray()
        val identity = Mat4().toArray()
        for (i in 0..15) assertEquals(identity[i], product[i], 1e-12)
        // the rotation read back from the matrix is the one it was built from
        assertEquals(0.0, angle(orientation, pose.toQuaternion()), 1e-9)
    }

    @Test
    fun attitudeGivesBackItsHeading() {
        assertEquals(90.0, Attitude.fromHeadingDegrees(90.0).getHeadingDegrees(), 1e-9)
        assertEquals(225.0, Attitude.fromHeadingDegrees(225.0).getHeadingDegrees(), 1e-9)
    }
}
