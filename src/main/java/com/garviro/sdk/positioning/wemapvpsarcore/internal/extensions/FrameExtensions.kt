/*
 * Extension properties that read an ARCore frame's pose and capture time. localPose converts the
 * sensor pose into the SDK's LocalPose, and unixTimestamp converts the frame's time to epoch
 * milliseconds.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.extensions

import android.os.SystemClock

import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose
import com.google.ar.core.Frame

internal val Frame.localPose: LocalPose
    get() {
        // The pose of the device sensor is used here, not the camera pose. Its quaternion is
        // passed in ARCore's x, y, z, w order.
        val arPose = this.androidSensorPose
        val rotation = arPose.rotationQuaternion
        val orientation =
            Quaternion(
                rotation[0],
                rotation[1],
                rotation[2],
                rotation[3]
            )
        val translation = arPose.translation
        val position =
            Double3(
                translation[0].toDouble(),
                translation[1].toDouble(),
                translation[2].toDouble()
            )

        return LocalPose(position, orientation)
    }

internal val Frame.unixTimestamp: Long
    get() {
        // The frame time is treated as nanoseconds on the elapsedRealtime clock and shifted by the
        // wall-clock offset. For example, a wall clock of 1_000_000 ms, an elapsed time of 50_000
        // ms and a frame time of 49_900_000_000 ns give 999_900.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime() + this.timestamp / 1_000_000
    }
