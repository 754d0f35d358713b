// Stand-in for ARCore's native part (the ARCore service and the camera it drives; ARCore's Java
// classes are the real library): Robolectric shadows of the Session, Frame, Camera and
// CameraIntrinsics members the garviro VPS location source calls. A session resumes and pauses;
// each update() takes a frame from ArCameraDevice: its time, the camera pose, its picture as a
// YUV_420_888 image, and the intrinsics of a camera of about 60 degrees across. Switched on with
// com.google.ar.core instrumented in appligares/src/test/resources/robolectric.properties.
package stubs.arcore

import android.content.Context
import android.graphics.ImageFormat
import android.media.Image
import android.os.SystemClock
import com.google.ar.core.Camera
import com.google.ar.core.CameraConfig
import com.google.ar.core.CameraConfigFilter
import com.google.ar.core.CameraIntrinsics
import com.google.ar.core.Config
import com.google.ar.core.Frame
import com.google.ar.core.Pose
import com.google.ar.core.Session
import com.google.ar.core.TrackingFailureReason
import com.google.ar.core.TrackingState
import com.google.ar.core.exceptions.NotYetAvailableException
import com.google.ar.core.exceptions.SessionPausedException
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/** What one frame saw, copied from the device when the session made it. */
class ArFrameData(
    val timestampNs: Long,
    val width: Int,
    val height: Int,
    val pixels: IntArray?,
    val pose: Pose,
)

@Implements(Session::class)
class ShadowArSession {
    private var resumed = false

    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun resume() {
        resumed = true
    }

    @Implementation
    fun pause() {
        resumed = false
    }

    @Implementation
    fun close() {
        resumed = false
    }

    /**
     * Gives a new default Config on each call, not the one passed to configure, unlike ARCore,
     * which returns the session's current configuration.
     */
    @Implementation
    fun getConfig(): Config = ReflectionHelpers.callConstructor(Config::class.java)

    /**
     * Ignores the config, unlike ARCore, which applies it to the session and can reject one the
     * device does not support.
     */
    @Implementation
    fun configure(config: Config) {
    }

    /**
     * Lists no camera config, unlike ARCore, which lists the configs the device's camera supports.
     */
    @Implementation
    fun getSupportedCameraConfigs(filter: CameraConfigFilter): List<CameraConfig> = emptyList()

    @Implementation
    fun setCameraTextureName(textureId: Int) {
    }

    @Implementation
    fun setDisplayGeometry(rotation: Int, width: Int, height: Int) {
    }

    @Implementation
    fun update(): Frame {
        if (!resumed) throw SessionPausedException()
        val device = ArCameraDevice
        val frame = ReflectionHelpers.callConstructor(Frame::class.java)
        Shadow.extract<ShadowArFrame>(frame).data = ArFrameData(
            SystemClock.elapsedRealtimeNanos(), device.width, device.height, device.pixels,
            Pose(device.translation.copyOf(), device.rotation.copyOf()),
        )
        return frame
    }
}

@Implements(Config::class)
class ShadowArConfig {
    @RealObject
    lateinit var config: Config
    private var focusMode = Config.FocusMode.FIXED
    private var updateMode = Config.UpdateMode.BLOCKING

    @Implementation
    fun getFocusMode(): Config.FocusMode = focusMode

    @Implementation
    fun setFocusMode(mode: Config.FocusMode): Config {
        focusMode = mode
        return config
    }

    @Implementation
    fun getUpdateMode(): Config.UpdateMode = updateMode

    @Implementation
    fun setUpdateMode(mode: Config.UpdateMode): Config {
        updateMode = mode
        return config
    }
}

@Implements(CameraConfigFilter::class)
class ShadowArCameraConfigFilter {
    @RealObject
    lateinit var filter: CameraConfigFilter

    @Implementation
    fun __constructor__(session: Session) {
    }

    @Implementation
    fun setTargetFps(fps: java.util.EnumSet<CameraConfig.TargetFps>): CameraConfigFilter = filter
}

@Implements(Frame::class)
class ShadowArFrame {
    lateinit var data: ArFrameData

    @Implementation
    fun getTimestamp(): Long = data.timestampNs

    /**
     * Always false, unlike ARCore, which reports true when the display rotation or viewport set by
     * setDisplayGeometry has changed.
     */
    @Implementation
    fun hasDisplayGeometryChanged(): Boolean = false

    @Implementation
    fun getAndroidSensorPose(): Pose = data.pose

    @Implementation
    fun getCamera(): Camera {
        val camera = ReflectionHelpers.callConstructor(Camera::class.java)
        Shadow.extract<ShadowArCamera>(camera).data = data
        return camera
    }

    @Implementation
    fun acquireCameraImage(): Image = YuvImage(data.width, data.height, data.timestampNs, data.pixels ?: throw NotYetAvailableException())
}

@Implements(Camera::class)
class ShadowArCamera {
    lateinit var data: ArFrameData

    @Implementation
    fun getTrackingState(): TrackingState = if (data.pixels != null) TrackingState.TRACKING else TrackingState.PAUSED

    @Implementation
    fun getTrackingFailureReason(): TrackingFailureReason =
        if (data.pixels != null) TrackingFailureReason.NONE else TrackingFailureReason.INSUFFICIENT_FEATURES

    @Implementation
    fun getPose(): Pose = data.pose

    /**
     * The same pose as getPose here, unlike ARCore, where this pose is rotated to the display's
     * orientation.
     */
    @Implementation
    fun getDisplayOrientedPose(): Pose = data.pose

    @Implementation
    fun getImageIntrinsics(): CameraIntrinsics {
        val intrinsics = ReflectionHelpers.callConstructor(CameraIntrinsics::class.java)
        Shadow.extract<ShadowArCameraIntrinsics>(intrinsics).size = intArrayOf(data.width, data.height)
        return intrinsics
    }
}

@Implements(CameraIntrinsics::class)
class ShadowArCameraIntrinsics {
    var size = intArrayOf(640, 480)

    /** About 60 degrees across the width. */
    @Implementation
    fun getFocalLength(): FloatArray = floatArrayOf(size[0] * 0.866f, size[0] * 0.866f)

    @Implementation
    fun getPrincipalPoint(): FloatArray = floatArrayOf(size[0] / 2f, size[1] / 2f)

    @Implementation
    fun getImageDimensions(): IntArray = size.copyOf()
}

/** A camera image in YUV_420_888 (BT.601), converted from the device's ARGB picture. */
class YuvImage(private val w: Int, private val h: Int, private val time: Long, argb: IntArray) : Image() {
    private val planes: Array<Plane>

    init {
        val y = ByteArray(w * h)
        val cw = (w + 1) / 2
        val ch = (h + 1) / 2
        val u = ByteArray(cw * ch)
        val v = ByteArray(cw * ch)
        for (row in 0 until h) {
            for (col in 0 until w) {
                val p = argb[row * w + col]
                val r = (p shr 16) and 0xFF
                val g = (p shr 8) and 0xFF
                val b = p and 0xFF
                y[row * w + col] = (0.299 * r + 0.587 * g + 0.114 * b).toInt().coerceIn(0, 255).toByte()
                if (row % 2 == 0 && col % 2 == 0) {
                    val i = (row / 2) * cw + col / 2
                    u[i] = (128 - 0.168736 * r - 0.331264 * g + 0.5 * b).toInt().coerceIn(0, 255).toByte()
                    v[i] = (128 + 0.5 * r - 0.418688 * g - 0.081312 * b).toInt().coerceIn(0, 255).toByte()
                }
            }
        }
        planes = arrayOf(YuvPlane(y, w), YuvPlane(u, cw), YuvPlane(v, cw))
    }

    override fun getFormat() = ImageFormat.YUV_420_888
    override fun getWidth() = w
    override fun getHeight() = h
    override fun getTimestamp() = time
    override fun getTransform() = 0
    override fun getScalingMode() = 0
    override fun getPlanes(): Array<Plane> = planes
    override fun close() {}

    private class YuvPlane(private val data: ByteArray, private val rowStride: Int) : Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = 1
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(data)
    }
}
