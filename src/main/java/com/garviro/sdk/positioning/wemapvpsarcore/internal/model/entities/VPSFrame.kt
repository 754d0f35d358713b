/*
 * Holds one camera frame for a visual positioning backend: the bitmap, camera calibration, local
 * pose, timestamp and device info. adaptToBackend builds a new frame. It scales the image so its
 * smaller side reaches a target, then rotates the image, intrinsics and pose by a device
 * orientation inferred from the pose. adaptGeoPoseReceivedFromBackend applies the opposite Z
 * rotation to a returned geopose. toMultiPartBody packs a frame into a multipart form with
 * JSON-encoded metadata parts and an image part.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import android.graphics.Bitmap
import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.inverse
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.garviro.sdk.positioning.wemapvpsarcore.internal.helpers.DeviceOrientation
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.ImageConverter
import java.io.ByteArrayOutputStream
import java.io.IOException
import kotlin.math.absoluteValue
import kotlin.math.min
import kotlinx.serialization.encodeToString
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal data class VPSFrame(
    val bitmap: Bitmap,
    val calibration: CameraCalibration,
    val localPose: LocalPose,
    val unixTimestamp: Long,
    val deviceInfo: DeviceInfo
) {

    var coarse: CoarsePose? = null
        private set

    val width: Int
        get() = calibration.intrinsic.imageWidth

    val height: Int
        get() = calibration.intrinsic.imageHeight

    /**
     * Computed once on first use. The result keeps only the x, y and z components of the rotated
     * quaternion and drops its scalar part.
     */
    private val upVector: Double3 by lazy {
        // rotate the device's Y axis by the local orientation: q * v * q^-1
        val cameraUpAxis = Quaternion(Double3(0.0, 1.0, 0.0), 0.0)
        val cameraAxisInWorld = localPose.orientation * cameraUpAxis * localPose.orientation.inverse()
        Double3(cameraAxisInWorld.x, cameraAxisInWorld.y, cameraAxisInWorld.z)
    }

    /**
     * The negated up vector's strictly largest absolute component picks the orientation. For
     * example, an up vector of (0, 1, 0) negates to (0, -1, 0), where y dominates and is negative,
     * giving PORTRAIT. A dominant z, as when lying flat, or a tie between the largest components
     * gives UNKNOWN.
     */
    private val closestDeviceOrientation: DeviceOrientation by lazy {
        val upAxisTmp = -this.upVector
        val x = upAxisTmp.x.absoluteValue
        val y = upAxisTmp.y.absoluteValue
        val z = upAxisTmp.z.absoluteValue

        if (x > y && x > z) {
            if (upAxisTmp.x > 0)
                DeviceOrientation.LANDSCAPE_RIGHT
            else
                DeviceOrientation.LANDSCAPE_LEFT
        } else if (y > x && y > z) {
            if (upAxisTmp.y > 0)
                DeviceOrientation.PORTRAIT_UPSIDE_DOWN
            else
                DeviceOrientation.PORTRAIT
        } else {
            DeviceOrientation.UNKNOWN
        }
    }

    fun adaptToBackend(scaleTargetSide: Int = WemapVPSARCoreConstants.CAMERA_IMAGE_MAX_SIZE_SMALLER_SIDE): VPSFrame {
        // Dividing by the smaller side scales it to the target. For example, 1920x1080 with a target
        // of 640 gives a ratio of about 0.593 and a frame of about 1138x640.
        val scaleRatio = scaleTargetSide.toFloat() / min(width, height)

        // The same angle rotates the intrinsics, the bitmap and the pose, so the three stay
        // consistent with each other.
        val closestDeviceOrientationDegree = closestDeviceOrientation.toDegrees().toFloat()
        val calibration = CameraCalibration(
            calibration.intrinsic.scale(scaleRatio).rotate(closestDeviceOrientationDegree),
            calibration.distortions
        )

        val bitmap = ImageConverter.scaleAndRotate(bitmap, scaleRatio, closestDeviceOrientationDegree)

        // The pose is rotated about Z by the orientation angle minus 90 degrees, the inverse of
        // the rotation in adaptGeoPoseReceivedFromBackend.
        val localPose = localPose.rotZ(closestDeviceOrientationDegree - 90.0)

        // The receiver is left unchanged. The new frame starts with coarse set to null.
        return VPSFrame(bitmap, calibration, localPose, unixTimestamp, deviceInfo)
    }

    fun adaptGeoPoseReceivedFromBackend(
        geoPose: GeoPose
    ): GeoPose {
        val closestDeviceOrientationDegree = closestDeviceOrientation.toDegrees().toDouble()
        // Right-multiplying the attitude by this rotation reverses the angle that adaptToBackend
        // applied to the local pose.
        val rotationZ = Quaternion.rotZ(90.0 - closestDeviceOrientationDegree)

        val attitude = geoPose.attitude
        return geoPose.copy(
            attitude = attitude.copy(
                quaternion = attitude.quaternion * rotationZ
            )
        )
    }

    @Throws(IOException::class)
    fun toMultiPartBody(
        useJpeg: Boolean = WemapVPSARCoreConstants.USE_JPG_IMAGE_FOR_VPS,
        compressionQuality: Int = WemapVPSARCoreConstants.JPG_IMAGE_COMPRESSION_QUALITY
    ): MultipartBody {
        val imageFormat = if (useJpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
        val stream = ByteArrayOutputStream()

        // For PNG, which is lossless, Android ignores the quality value.
        bitmap.compress(imageFormat, compressionQuality, stream)
        val byteArray = stream.toByteArray()
        // The media type may be null, which the nullable toRequestBody parameter accepts.
        val imageData = byteArray.toRequestBody(imageFormat.toMediaType())

        // Each metadata part is JSON text from the shared converter, so the timestamp is sent as a
        // JSON number.
        return MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("calibration", ServiceFactory.jsonConverter.encodeToString(calibration))
            .addFormDataPart("local_pose", ServiceFactory.jsonConverter.encodeToString(localPose))
            .addFormDataPart("device", ServiceFactory.jsonConverter.encodeToString(deviceInfo))
            .addFormDataPart("timestamp", ServiceFactory.jsonConverter.encodeToString(unixTimestamp))
            .addFormDataPart("image", "image", imageData)
            .build()
    }
}

// Hamilton product of two quaternions
private operator fun Quaternion.times(other: Quaternion): Quaternion = Quaternion(
    w * other.x + x * other.w + y * other.z - z * other.y,
    w * other.y - x * other.z + y * other.w + z * other.x,
    w * other.z + x * other.y - y * other.x + z * other.w,
    w * other.w - x * other.x - y * other.y - z * other.z
)

/**
 * Any format other than PNG or JPEG, such as the WEBP variants, maps to the wildcard image type.
 */
internal fun Bitmap.CompressFormat.toMediaType(): MediaType? {
    val subType = when (this) {
        Bitmap.CompressFormat.PNG -> "png"
        Bitmap.CompressFormat.JPEG -> "jpeg"
        else -> "*"
    }
    // toMediaTypeOrNull returns null rather than throwing if the string does not parse.
    return "image/$subType".toMediaTypeOrNull()
}
