/*
 * Holds the camera calibration sent as serializable data, made of intrinsics written through a
 * custom serializer and optional lens distortions.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers.CameraIntrinsicsSerializer

import kotlinx.serialization.Serializable

@Serializable
internal data class CameraCalibration(
    @Serializable(with = CameraIntrinsicsSerializer::class)
    val intrinsic: CameraIntrinsics,
    val distortions: List<Float>? = null
) {
    companion object {
        /**
         * Builds a calibration from ARCore intrinsics. Index 0 and 1 of the focal length and
         * principal point arrays give the x and y values, and imageDimensions gives the width and
         * height. Distortions stay null.
         */
        fun fromARCore(arCoreIntrinsics: com.google.ar.core.CameraIntrinsics): CameraCalibration {
            val imageDimensions = arCoreIntrinsics.imageDimensions
            return CameraCalibration(
                CameraIntrinsics(
                    arCoreIntrinsics.focalLength[0],
                    arCoreIntrinsics.focalLength[1],
                    arCoreIntrinsics.principalPoint[0],
                    arCoreIntrinsics.principalPoint[1],
                    imageDimensions[0],
                    imageDimensions[1]
                )
            )
        }
    }
}
