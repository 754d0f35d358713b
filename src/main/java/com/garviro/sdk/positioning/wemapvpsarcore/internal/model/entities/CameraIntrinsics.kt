package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import dev.romainguy.kotlin.math.Mat3

internal class CameraIntrinsics(
    val focalLengthX: Float, // fx
    val focalLengthY: Float, // fy
    val principalPointX: Float, // cx
    val principalPointY: Float, // cy
    /**
     * Image width in pixels. Note that the intrinsic parameters are related to this value,
     * and should be updated accordingly if image crop is required.
     */
    val imageWidth: Int,
    /**
     * Image height in pixels. Note that the intrinsic parameters are related to this value,
     * and should be updated accordingly if image crop is required.
     */
    val imageHeight: Int
) {
    /**
     * Creates a scaled version of these intrinsics by multiplying all parameters by the given factor.
     *
     * @param factor The factor to scale by (e.g., 0.5 for half size, 2.0 for double size)
     * @return A new CameraIntrinsics with all parameters scaled
     */
    fun scale(factor: Float): CameraIntrinsics {
        // Sizes are truncated, but the other values keep their fractions. With a factor of 0.5, a
        // width of 1081 becomes 540 while cx 540.5 becomes 270.25.
        return CameraIntrinsics(
            focalLengthX = focalLengthX * factor,
            focalLengthY = focalLengthY * factor,
            principalPointX = principalPointX * factor,
            principalPointY = principalPointY * factor,
            imageWidth = (imageWidth * factor).toInt(),
            imageHeight = (imageHeight * factor).toInt()
        )
    }

    /**
     * Rotates these camera intrinsics based on the given rotation angle.
     *
     * @param angleDegrees The rotation angle in degrees (must be a multiple of 90 degrees)
     * @return These intrinsics for a rotation of 0 degrees, otherwise a new CameraIntrinsics with rotated parameters
     * @throws IllegalArgumentException if the angle is not a multiple of 90 degrees
     */
    fun rotate(angleDegrees: Float): CameraIntrinsics {
        // Maps any angle into [0, 360): -90 becomes 270 and 450 becomes 90.
        val normalizedAngle = ((angleDegrees % 360) + 360) % 360
        require(normalizedAngle % 90 == 0f) { "Rotation angle must be a multiple of 90 degrees" }
        // At 90 and 270 degrees the width and height swap, and fx and fy swap with them.
        val isBasedOnWidth = normalizedAngle == 0f || normalizedAngle == 180f
        val rotatedImageWidth = if (isBasedOnWidth) imageWidth else imageHeight
        val rotatedImageHeight = if (isBasedOnWidth) imageHeight else imageWidth

        return when (normalizedAngle) {
            // Returns this same instance, not a copy.
            0f -> this

            // For 640x480 with cx=320 and cy=240, the result is 480x640 with cx=480-240=240 and
            // cy=320.
            90f -> CameraIntrinsics(
                focalLengthY,
                focalLengthX,
                imageHeight - principalPointY,
                principalPointX,
                rotatedImageWidth,
                rotatedImageHeight
            )

            180f -> CameraIntrinsics(
                focalLengthX,
                focalLengthY,
                imageWidth - principalPointX,
                imageHeight - principalPointY,
                rotatedImageWidth,
                rotatedImageHeight
            )

            // For 640x480 with cx=320 and cy=240, the result is 480x640 with cx=240 and
            // cy=640-320=320.
            270f -> CameraIntrinsics(
                focalLengthY,
                focalLengthX,
                principalPointY,
                imageWidth - principalPointX,
                rotatedImageWidth,
                rotatedImageHeight
            )

            else -> throw IllegalArgumentException("Unsupported rotation angle: $normalizedAngle")
        }
    }

    /**
     * Converts this CameraIntrinsics to a Mat3 matrix.
     *
     * @return A Mat3 representing the camera intrinsics matrix in the following format:
     *         | focalLengthX    0            principalPointX |
     *         | 0              focalLengthY  principalPointY |
     *         | 0              0            1                |
     */
    fun toMat3(): Mat3 {
        // Skew is always 0 and the bottom row is always (0, 0, 1).
        return Mat3.of(
            focalLengthX, 0f, principalPointX,
            0f, focalLengthY, principalPointY,
            0f, 0f, 1f
        )
    }
}
