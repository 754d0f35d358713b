/*
 * Pedestrian dead reckoning: game rotation vector events set the orientation of a local pose, and
 * each step detector event moves its position 0.8 m along the heading of that orientation. Both
 * sensors report through onSensorChanged, and each event replaces localPose and notifies every
 * observer. start must be called before events flow; stop clears the pose and unregisters the
 * listener. Steps that arrive before the first orientation event are ignored.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.math.inverse
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Heading
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose
import kotlin.math.sqrt

internal class PdrHandler(context: Context): RelativePositioningHandler(), SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
    private val gameRotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val qEnu2Eus = Quaternion.rotX(-90.0) // Convert orientation from ENU to EUS

    /**
     * A set, so adding the same observer twice still notifies it once per pose.
     */
    internal val observers = mutableSetOf<RelativePositioningObserver>()

    internal fun start() {
        // When either sensor is missing nothing is registered, so no pose is ever produced.
        if (!isAvailable) return
        Logger.d("PDR - start")
        sensorManager.registerListener(
            this,
            stepDetector,
            SensorManager.SENSOR_DELAY_FASTEST
        )
        // Both sensors share this one listener; onSensorChanged tells their events apart by the
        // sensor object.
        sensorManager.registerListener(
            this,
            gameRotationVector,
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    internal fun stop() {
        Logger.d("PDR - stop")
        // After a restart, the first rotation event rebuilds the pose from a default Double3()
        // position, and steps before it are dropped.
        localPose = null
        sensorManager.unregisterListener(this)
    }

    internal val isAvailable get() = stepDetector != null && gameRotationVector != null

    private fun handleStepDetectorEvent(event: SensorEvent) {
        Logger.d("PDR - step detected")

        // Steps before the first rotation event, or after stop, return here without moving the
        // pose.
        val currentPose = localPose ?: return
        // Compute user displacement (0.8m in current viewpoint direction)
        val direction = Attitude(currentPose.orientation)
        // Heading has the direction exactly as the -z axis from the reference frame of the pose.
        val angle = -Heading.fromDeviceAttitude(direction).value // Compensating the rotation direction of Heading.
        val q = Quaternion.rotY(angle) // rotY conversion is still valid, because angle is already negative.
        // Rotate the displacement vector by q (q * v * q^-1)
        val rotated = multiply(multiply(q, Quaternion(Double3(0.0, 0.0, -0.8), 0.0)), q.inverse())
        // The scalar part of the rotated pure quaternion is discarded, and only its vector part is
        // used as the step.
        val displacement = Double3(rotated.x, rotated.y, rotated.z)
        // Update the user localPose
        val p = currentPose.position
        // Only the position changes here; the orientation is kept, so the next step uses the same
        // heading unless a rotation event comes first.
        val newPose = LocalPose(
            position = Double3(
                x = p.x + displacement.x,
                y = p.y + displacement.y,
                z = p.z + displacement.z,
            ),
            orientation = currentPose.orientation,
        )
        localPose = newPose
        observers.forEach { it.onNewLocalPose(newPose) }
    }

    private fun handleGameRotationVectorEvent(event: SensorEvent) {
        val x = event.values[0].toDouble()
        val y = event.values[1].toDouble()
        val z = event.values[2].toDouble()
        // The sensor supplies only the vector part of a unit quaternion, so w is recovered as
        // sqrt(1 - x² - y² - z²). The clamp keeps w at 0 instead of NaN when rounding pushes the
        // sum above 1, for example x = 1.0000001.
        val w = sqrt((1 - x * x - y * y - z * z).coerceAtLeast(0.0))
        val rotation = multiply(qEnu2Eus, Quaternion(x, y, z, w)) // => Conversion from ENU frame to EUS frame

        val currentPose = localPose
        val newPose = LocalPose(
            position = currentPose?.position ?: Double3(),
            orientation = rotation,
        )
        localPose = newPose
        observers.forEach { it.onNewLocalPose(newPose) }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        when (event?.sensor) {
            // Events from any other sensor match neither branch and are ignored.
            stepDetector -> handleStepDetectorEvent(event!!)
            gameRotationVector -> handleGameRotationVectorEvent(event!!)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // ignored
    }

    // Hamilton product left * right
    private fun multiply(left: Quaternion, right: Quaternion): Quaternion {
        // The arguments are in x, y, z, w order, the same order used when building the sensor
        // quaternion.
        return Quaternion(
            left.w * right.x + left.x * right.w + left.y * right.z - left.z * right.y,
            left.w * right.y - left.x * right.z + left.y * right.w + left.z * right.x,
            left.w * right.z + left.x * right.y - left.y * right.x + left.z * right.w,
            left.w * right.w - left.x * right.x - left.y * right.y - left.z * right.z,
        )
    }

    companion object {
        internal fun isAvailable(context: Context): Boolean {
            // A throwaway handler is built only to query the sensor manager; it registers no
            // listener because start is never called.
            return PdrHandler(context).isAvailable
        }
    }
}
