/*
 * Turns an ARCore camera Image in YUV_420_888 format into an ARGB_8888 Bitmap, and scales and
 * rotates a bitmap with one matrix. arCoreImageToBitmap picks the conversion from the grayscale
 * flag: one reads only the luma plane, the other reads all three planes. Each conversion checks
 * the format first and throws IllegalArgumentException for any other format. Both read the plane
 * buffers from position 0 and write one int per pixel in row-major order.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.media.Image

import androidx.core.math.MathUtils

import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants

internal object ImageConverter {

    internal fun arCoreImageToBitmap(
        image: Image,
        grayScale: Boolean = WemapVPSARCoreConstants.CONVERT_VPS_IMAGES_TO_GRAYSCALE
    ): Bitmap {
        return if (grayScale) {
            yuv420ToGrayscaleBitmap(image)
        } else {
            yuv420ToBitmap(image)
        }
    }

    /**
     * Scaling comes first, so the rotation pivot is the centre of the scaled image: a 640x480
     * source at scale 0.5 turns about (160, 120). With filtering on, the resampled pixels are
     * smoothed, and the output takes the bounds of the transformed rectangle.
     */
    internal fun scaleAndRotate(source: Bitmap, scale: Float, rotationDegrees: Float): Bitmap {
        val width = source.width
        val height = source.height

        val matrix = Matrix()
        matrix.postScale(scale, scale)

        // Make sure to scale the center as well !
        matrix.postRotate(
            rotationDegrees,
            width.toFloat() * scale / 2f,
            height.toFloat() * scale / 2f
        )

        return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true)
    }

    // Builds a grayscale bitmap from the Y plane only
    private fun yuv420ToGrayscaleBitmap(image: Image): Bitmap {
        if (image.format != ImageFormat.YUV_420_888) {
            throw IllegalArgumentException("Expected image in YUV_420_888 format, got format ${image.format}")
        }

        val rowStride = image.planes[0].rowStride
        val yBuffer = image.planes[0].buffer
        // The copy buffer holds height × rowStride bytes because each Y row may carry padding past
        // the image width.
        val outBufBytes = ByteArray(image.height * rowStride)
        yBuffer.position(0)
        yBuffer[outBufBytes, 0, yBuffer.capacity()]

        val outBufInts = IntArray(image.width * image.height)
        // Despite their names, iWidth walks rows and iHeight walks columns; indexing with
        // rowStride skips the padding at the end of each row.
        for (iWidth in 0 until image.height) {
            for (iHeight in 0 until image.width) {
                val y = outBufBytes[iWidth * rowStride + iHeight].toInt() and 0xFF
                // The luma byte goes into red, green and blue with opaque alpha, so a luma of 0x80
                // gives 0xFF808080.
                outBufInts[image.width * iWidth + iHeight] = ((0xFF shl 24)
                        or (y shl 16)
                        or (y shl 8)
                        or y)
            }
        }
        return Bitmap.createBitmap(outBufInts, image.width, image.height, Bitmap.Config.ARGB_8888)
    }

    // Converts the Y, U and V planes to an ARGB bitmap
    private fun yuv420ToBitmap(image: Image): Bitmap {
        if (image.format != ImageFormat.YUV_420_888) {
            throw IllegalArgumentException("Expected image in YUV_420_888 format, got format ${image.format}")
        }

        val outBufInts = IntArray(image.width * image.height)
        val yBuffer = image.planes[0].buffer
        yBuffer.position(0)
        val uBuffer = image.planes[1].buffer
        uBuffer.position(0)
        val vBuffer = image.planes[2].buffer
        vBuffer.position(0)

        // Strides are read from the planes, so the same loop handles planar and interleaved chroma
        // layouts.
        val yRowStride = image.planes[0].rowStride
        val yPixelStride = image.planes[0].pixelStride
        val uvRowStride = image.planes[1].rowStride
        val uvPixelStride = image.planes[1].pixelStride


        var r: Int
        var g: Int
        var b: Int
        var yv: Int
        var uv: Int
        var vv: Int
        for (iHeight in 0 until image.height) {
            for (iWidth in 0 until image.width) {
                // Extract YUV components
                yv = yBuffer[yRowStride * iHeight + iWidth * yPixelStride].toInt() and 0xFF
                // Chroma is subsampled 2×2, so four neighbouring pixels share one U/V sample:
                // pixel column 5, row 3 reads the sample at chroma row 1, column 2. U and V share
                // this index because the strides of plane 1 serve both.
                val uvIdx = uvRowStride * (iHeight / 2) + uvPixelStride * (iWidth / 2)
                // Subtracting 128 centres each chroma value on zero before the colour conversion.
                uv = (uBuffer[uvIdx].toInt() and 0xFF) - 128
                vv = (vBuffer[uvIdx].toInt() and 0xFF) - 128

                // Convert to RGB
                r = MathUtils.clamp((yv + 1.370705f * vv).toInt(), 0, 255)
                // Each channel is truncated to an int, then clamped to 0..255 so that out-of-range
                // results cannot spill into neighbouring channels.
                g = MathUtils.clamp((yv - 0.698001f * vv - 0.337633f * uv).toInt(), 0, 255)
                b = MathUtils.clamp((yv + 1.732446f * uv).toInt(), 0, 255)

                // Construct pixel and store in buffer
                outBufInts[iHeight * image.width + iWidth] =
                    (0xFF shl 24) or
                            (r and 0xFF shl 16) or
                            (g and 0xFF shl 8) or
                            (b and 0xFF)
            }
        }

        return Bitmap.createBitmap(outBufInts, image.width, image.height, Bitmap.Config.ARGB_8888)
    }
}
