package com.garviro.sdk.positioning

import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.math.Double3
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LevelsData
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VpsLevel
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.IMapper3D2D
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.LocalToWorldConverter
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.Mapper3D2DObserver
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.PdrHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import android.app.Application
import org.robolectric.annotation.Config

/**
 * VPS positioning: once a VPS answer (geo pose) is tied to the AR session's local pose, later
 * local poses are placed on the map from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalToWorldConverterTest {

    private val outdoor = object : IMapper3D2D {
        override fun start() {}
        override fun stop() {}
        override fun calculateLevelsData(location: Location) = LevelsData.outdoor()
        override fun vpsLevelFromCoordinateWithLevel(coordinate: Coordinate): VpsLevel? = null
        override val observers = mutableSetOf<Mapper3D2DObserver>()
    }

    @Test
    fun placesLocalPosesRelativeToTheLastVpsPose() {
        val converter = LocalToWorldConverter(outdoor)
        val reference = LocalPose(Double3(1.0, 0.0, 2.0), Quaternion.rotY(-10.0))
        assertNull(converter.calculateGeoPose(reference))

        val vps = GeoPose(Coordinate(48.85, 2.35, 35.0, 1f), Attitude.fromHeadingDegrees(30.0))
        converter.updateWorldRefPose(vps, reference)

        // the reference pose itself is where the VPS put it, facing the same way
        val same = converter.calculateGeoPose(reference)!!
        assertEquals(0.0, same.coordinate.point.distanceTo(vps.coordinate.point), 0.01)
        assertEquals(35.0, same.coordinate.altitude!!, 0.01)
        assertEquals(30.0, same.attitude.getHeadingDegrees(), 1e-6)

        // ten metres away on the floor of the AR session is ten metres away on the map
        val moved = converter.calculateGeoPose(LocalPose(Double3(7.0, 0.0, 10.0), reference.orientation))!!
        assertEquals(10.0, moved.coordinate.point.distanceTo(vps.coordinate.point), 0.05)
        assertEquals(35.0, moved.coordinate.altitude!!, 0.05)
    }

    @Test
    fun pdrWalksOnWhenTheRotationReadingRoundsPastUnitLength() {
        val context = RuntimeEnvironment.getApplication()
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR)
        val step = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR)
        shadowOf(context.getSystemService(SensorManager::class.java)).apply {
            addSensor(rotation)
            addSensor(step)
        }
        val pdr = PdrHandler(context)

        // a half turn: w is 0, and 0.6 and 0.8 as floats square to just over 1
        pdr.onSensorChanged(SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0.6f, 0.8f)).build())
        pdr.onSensorChanged(SensorEventBuilder.newBuilder(step, floatArrayOf(1f)).build())

        // one step is 0.8 m on the floor
        val p = pdr.localPose!!.position
        assertEquals(0.8, Math.hypot(p.x, p.z), 1e-6)
    }
}
