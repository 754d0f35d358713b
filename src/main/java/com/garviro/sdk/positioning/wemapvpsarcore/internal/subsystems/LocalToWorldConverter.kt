package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import android.location.Location

import com.garviro.sdk.core.helpers.LocationFactory
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Double4
import com.garviro.sdk.core.internal.math.Mat4
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.inverse
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LevelsData
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose

import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Converts [LocalPose] (local coordinates of the AR session) to [GeoPose] (geographic coordinates).
 */

internal class LocalToWorldConverter(private val mapper3D2D: IMapper3D2D) {

    /**
     * Null until the first updateWorldRefPose and again after reset. While it is null,
     * calculateGeoPose returns null.
     */
    private var trLocal2Ecef: Mat4? = null
    private var precalculatedLevelsData: LevelsData? = null
    /**
     * reset() leaves this alone. The cleared cache still forces a recompute through the fallback
     * in getLevelsData.
     */
    private var lastLevelsDataCalculationTimeStamp: Long = -1

    private val isInitialized: Boolean
        get() = trLocal2Ecef != null

    internal fun reset() {
        Logger.v("LocalToWorldConverter has been reset")
        trLocal2Ecef = null
        precalculatedLevelsData = null
    }

    // ------------------------------------------------------------------------
    // Internal tools
    // ------------------------------------------------------------------------

    internal fun updateWorldRefPose(geoPose: GeoPose, localPose: LocalPose) {

        val tr1PoseModeToLocal = localPose.matrix
        val q1PoseToECEF = geoPose.attitude.quaternion
        val coordinate = geoPose.coordinate
        val tr1ECEFToEUS = coordinate.ecef
        val tr1EUSToECEF = coordinate.eusToEcefRot

        // We want to avoid artifacts due to error when calculating user location.
        // It means only the horizontal plane is concern. So we have to ignore any rotations around
        // X and Z axis in World reference frames.
        // In EUS World reference frames, the only rotation of interest is around Y-axis.

        // 1) We need to substract the device rotation from q1PoseToECEF (hence, the inverse of the device rotation)
        //    and keep only the remaining rotation around the Y axis

        val deviceAttitude = tr1PoseModeToLocal.toQuaternion()

        // The product is the offset between the geo and device rotations. Only its Y twist is
        // kept, so tilt errors never reach the reference.
        val deviceAttitudeAdjustedOnYAxis =
            keepRotationOnYAxisOnly(q1PoseToECEF.times(deviceAttitude.inverse()))

        val q21 = deviceAttitudeAdjustedOnYAxis.times(deviceAttitude)

        // 2) We need to go to world ECEF using tr1EUSToECEF

        val q2 = tr1EUSToECEF.times(q21)

        // 3) Save ECEF origin translation and ECEF origin rotation to reset a PoseMatrix taking in parameter ECEF coordinates + rotation
        trLocal2Ecef = Mat4(tr1ECEFToEUS, q2).times(tr1PoseModeToLocal.inverse())
        // The old levels were computed for the previous reference, so the cache is dropped.
        precalculatedLevelsData = null
    }

    internal fun calculateGeoPose(pose: LocalPose): GeoPose? {
        if (!isInitialized) {
            return null
        }

        // Composes the local pose into ECEF. The w column then holds the ECEF position.
        val poseECEF = trLocal2Ecef!! * pose.matrix

        val w: Double4 = poseECEF.w
        val location = LocationFactory.fromECEF(Double3(w.x, w.y, w.z))
        val levelsData = getLevelsData(location)
        val coordinate = Coordinate(location, levelsData.levels, levelsData.heightFromFloor)
        // Re-expresses the ECEF attitude in the EUS frame at the new coordinate.
        val qECEFToEUS = coordinate.ecefToEusRot * poseECEF.toQuaternion()
        val attitude = Attitude(qECEFToEUS)

        return GeoPose(coordinate, attitude)
    }

    private fun getLevelsData(location: Location): LevelsData {
        // Levels are recomputed at most every 500 ms. Calls at 0, 300 and 600 ms compute at 0 and
        // 600 and reuse the cache at 300.
        return if (System.currentTimeMillis() - lastLevelsDataCalculationTimeStamp > WemapVPSARCoreConstants.INDOOR_DATA_RECALCULATION_RATE_MS) {
            calculateAndCacheLevelsData(location)
        } else {
            precalculatedLevelsData ?: calculateAndCacheLevelsData(location)
        }
    }

    private fun calculateAndCacheLevelsData(location: Location): LevelsData =
        mapper3D2D.calculateLevelsData(location).also {
            lastLevelsDataCalculationTimeStamp = System.currentTimeMillis()
            precalculatedLevelsData = it
        }

    /**
     *  Filter out any rotation not in EUS Y axis.
     *  Returned Quaternion is a quaternion representing only a rotation around Y axis.
     */
    private fun keepRotationOnYAxisOnly(quaternion: Quaternion): Quaternion {
        // Keeping y and w and dividing both by sqrt(y² + w²) gives a unit quaternion about Y:
        // y = 0.3 and w = 0.4 give y = 0.6 and w = 0.8. A zero norm gives the identity.
        val norm = sqrt(quaternion.y * quaternion.y + quaternion.w * quaternion.w)
        if (norm == 0.0) {
            return Quaternion(x = 0.0, y = 0.0, z = 0.0, w = 1.0)
        }
        val twist = Quaternion(
            x = 0.0,
            y = quaternion.y / norm,
            z = 0.0,
            w = abs(quaternion.w) / norm
        )
        // w takes the sign of the input, so the twist stays in the same hemisphere as the original
        // rotation.
        if (quaternion.w < 0) {
            twist.w = -twist.w
        }
        return twist
    }
}
