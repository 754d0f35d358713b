/*
 * Detects when a device stands still inside a conveying buffer (an escalator zone) and, where it
 * can, produces a timed series of geo-poses along that buffer. The buffers come from the
 * DataStore's navigation and graph streams, and itinerary buffers win over graph buffers. Each AR
 * frame goes to detect. After an activation timer, detect switches the state and may schedule one
 * timer per extrapolated position. The game rotation vector sensor keeps a local orientation that
 * updateGeoPose combines with a heading offset captured on entry. Observers receive the state
 * changes and geo-poses. Call start to register the sensor; stop and deinit reset everything.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.extensions.disposedBy
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.RxBase
import com.garviro.sdk.core.internal.location.IConveyingDetector
import com.garviro.sdk.core.internal.math.Quaternion
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.internal.model.entities.ConveyingBuffer
import com.garviro.sdk.core.internal.model.entities.LinearConveyingBuffer
import com.garviro.sdk.core.internal.model.entities.graph.Graph
import com.garviro.sdk.core.model.entities.Attitude
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.IMapper3D2D
import com.google.ar.core.Frame
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Runs on AR frames from detect and on sensor samples from onSensorChanged, while its pending work
 * arrives on the main thread.
 */
internal class ConveyingHandler(
    context: Context,
    private val mapper3D2D: IMapper3D2D,
    private val extrapolationEnabled: Boolean,
) : RxBase(), IConveyingDetector, SensorEventListener {
    /**
     * Each observer is called in turn from dispatchStateChange and updateGeoPose, on the thread
     * that made the change.
     */
    internal val observers = mutableSetOf<ConveyingObserver>()
    /**
     * Starts with an empty list, so the getter below can use the non-null assertion.
     */
    private val conveyingBuffersSubject = BehaviorSubject.createDefault<List<ConveyingBuffer>>(emptyList())
    internal val conveyingBuffers: List<ConveyingBuffer> get() = conveyingBuffersSubject.value!!

    /**
     * Changed only through dispatchStateChange, which notifies observers when the value actually
     * differs.
     */
    internal var state = ConveyingState.NotConveying
        private set

    internal var verboseLogging = true

    /**
     * Non-null while an activation countdown is pending. It prevents detect from starting a second
     * countdown, and doFinally or resetState sets it back to null.
     */
    private var activationTimer: Disposable? = null
    /**
     * Holds the per-position timers from startExtrapolation. resetState clears it, which cancels
     * any pending emissions; only deinit disposes it.
     */
    private var extrapolationsBag = CompositeDisposable() // ! Make sure to clear between conveyor usages

    /**
     * The five fields below describe one ride, and resetState clears them together.
     */
    private var originAltitude: Double? = null
    private var offsetHeadingLocalWorld: Double? = null
    private var coordinate: Coordinate? = null
    private var localOrientation: Quaternion? = null
    private var geoPose: GeoPose? = null

    private var itineraryBuffers: List<ConveyingBuffer>? = null
    private var graphBuffers: List<ConveyingBuffer>? = null
    private val staticPositionDetector = StaticPositionDetector()
    private val utils = ConveyingUtils(mapper3D2D)

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val gameRotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)
    private val qEnu2Eus = Quaternion.rotX(-90.0) // from ENU to EUS

    private val dataStore = DataStore.shared
    private val logTag = "[VPSLS] [Conveying]"

    /**
     * Buffers already ridden. findFirstConveyingBufferCandidate skips them until
     * getExcludeConveyorDuration has passed since their use.
     */
    private var usedBuffers: MutableList<UsedConveyingBuffer> = mutableListOf()

    /**
     * Each emission recomputes that source's buffers. The subscriptions live as long as
     * disposeBag.
     */
    init {
        dataStore.rxNavigation
            .subscribe({ setItinerary(it.value?.itinerary) })
            .disposedBy(disposeBag)
        dataStore.rxGraph
            .subscribe({ setGraph(it.value) })
            .disposedBy(disposeBag)
    }

    /**
     * Subscribers receive a list only when it differs from the previous one.
     */
    override val buffers: Observable<List<ConveyingBuffer>>
        get() = conveyingBuffersSubject.distinctUntilChanged()

    /**
     * Without this sensor no local orientation is ever set, so positions can't be extrapolated.
     */
    private fun isAvailable(): Boolean {
        return gameRotationVector != null
    }

    private fun getActivationDurationSeconds(): Long {
        return WemapVPSARCoreConstants.ConveyingDetector.DURATION_SECONDS
    }

    /**
     * Does nothing when extrapolation is disabled, because the orientation is needed only to build
     * extrapolated geo-poses. Detection itself keeps working without it.
     */
    internal fun start() {
        if (!extrapolationEnabled) return
        if (!isAvailable()) {
            Logger.f("Failed to start ConveyingHandler: Game rotation vector sensor is not available", logTag)
            return
        }
        sensorManager.registerListener(this, gameRotationVector, SensorManager.SENSOR_DELAY_GAME)
    }

    /**
     * Unregisters only when start could have registered, but always resets the state and the used
     * buffers.
     */
    internal fun stop() {
        if (extrapolationEnabled) {
            sensorManager.unregisterListener(this)
        }
        reset()
    }

    /**
     * Also forgets used buffers, so a conveyor that was just ridden can be detected again at once.
     */
    internal fun reset() {
        resetState()
        usedBuffers.clear()
    }

    /**
     * stop runs before the bag is disposed, so pending timers are cleared first and then the bag
     * is closed.
     */
    override fun deinit() {
        super.deinit()
        Logger.v("deinit $this")
        stop()
        extrapolationsBag.dispose()
        observers.clear()
    }

    /**
     * Main detection method.
     */
    internal fun detect(frame: Frame, coordinateProjected: Coordinate, attitude: Attitude) {
        // While extrapolating, the position timers drive the pose, and frames are ignored until
        // the last position resets the state.
        if (state.isConveyingWithPositions()) return // No need to check for anything else if already extrapolating
        // Any movement cancels a pending activation and drops the values captured on entry.
        if (!staticPositionDetector.detect(frame).isStatic()) {
            resetState()
            return
        }
        // Pruning first lets buffers whose exclusion window has expired become candidates again.
        cleanOutdatedUsedBuffers()
        val detectedBuffer = findFirstConveyingBufferCandidate(coordinateProjected) // TODO how do we handle multiple overlaping buffers ?
        if (detectedBuffer == null) {
            resetState()
            return
        }
        // Worked case: extrapolation enabled, sensor present and an extrapolatable buffer give
        // ConveyingWithPositions; otherwise ConveyingWithoutInfo.
        val canBeExtrapolated = extrapolationEnabled && isAvailable() && detectedBuffer.positionsCanBeExtrapolated
        // If the altitude or orientation is still missing, this frame returns without starting the
        // timer, and the next static frame tries again. Values already captured stay kept.
        if (canBeExtrapolated && !captureInitialAltitudeAndHeading(detectedBuffer, coordinateProjected, attitude)) return

        // The buffer, coordinate and flag of the frame that starts the timer are the ones used
        // when it fires. Later frames don't change them, and no new timer starts while
        // ConveyingWithoutInfo holds.
        if (state.isNotConveying() && activationTimer == null) {
            // Like the per-position timers below, this block is delivered on the main thread.
            activationTimer = Observable.timer(getActivationDurationSeconds(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { activationTimer = null }
                .subscribe {
                    // The timer has elapsed, we can proceed with the extrapolation
                    dispatchStateChange(
                        if (canBeExtrapolated) ConveyingState.ConveyingWithPositions
                        else ConveyingState.ConveyingWithoutInfo,
                    )

                    // Recording the buffer keeps it from triggering again while the user stays
                    // inside it after the ride.
                    usedBuffers.add(
                        UsedConveyingBuffer(
                            buffer = detectedBuffer,
                            usedAtTime = System.currentTimeMillis(),
                        ),
                    )

                    // The cast requires every extrapolatable buffer that reaches this point to be
                    // a LinearConveyingBuffer.
                    if (canBeExtrapolated) {
                        val extrapolatedPositions = generateEscalatorExtrapolatedPositions(
                            escalatorBuffer = detectedBuffer as LinearConveyingBuffer,
                            coordinateProjected = coordinateProjected,
                        )
                        startExtrapolation(extrapolatedPositions)
                    }
                }
        }
    }

    /* ENU to EUS
        Calculate the quaternion to go from ENU to EUS
        q is the device rotation from the game rotation vector sensor
        q1 is the rotation of -90° around the X axis
        Result =>
        x = (q1.w * q.x) + (q1.x * q.w) + (q1.y * q.z) - (q1.z * q.y)
        y = (q1.w * q.y) - (q1.x * q.z) + (q1.y * q.w) + (q1.z * q.x)
        z = (q1.w * q.z) + (q1.x * q.y) - (q1.y * q.x) + (q1.z * q.w)
        w = (q1.w * q.w) - (q1.x * q.x) - (q1.y * q.y) - (q1.z * q.z)
    */
    override fun onSensorChanged(event: SensorEvent) {
        // The game rotation vector gives the vector part of a unit quaternion, with no
        // magnetometer heading.
        val x = event.values[0].toDouble()
        val y = event.values[1].toDouble()
        val z = event.values[2].toDouble()
        // The sensor gives only x, y, z of a unit quaternion, so w is rebuilt as sqrt(1 - x² - y²
        // - z²), which assumes w is non-negative. If float rounding pushes the sum just above 1,
        // w is clamped to 0.
        val qCore = Quaternion(x, y, z, sqrt(max(0.0, 1 - x * x - y * y - z * z)))
        // Hamilton product qEnu2Eus × qCore, with the fixed rotation applied on the left, as in
        // the formula above.
        localOrientation = Quaternion(
            x = (qEnu2Eus.w * qCore.x) + (qEnu2Eus.x * qCore.w) + (qEnu2Eus.y * qCore.z) - (qEnu2Eus.z * qCore.y),
            y = (qEnu2Eus.w * qCore.y) - (qEnu2Eus.x * qCore.z) + (qEnu2Eus.y * qCore.w) + (qEnu2Eus.z * qCore.x),
            z = (qEnu2Eus.w * qCore.z) + (qEnu2Eus.x * qCore.y) - (qEnu2Eus.y * qCore.x) + (qEnu2Eus.z * qCore.w),
            w = (qEnu2Eus.w * qCore.w) - (qEnu2Eus.x * qCore.x) - (qEnu2Eus.y * qCore.y) - (qEnu2Eus.z * qCore.z),
        )
        // Refreshes the pose at the sensor rate, so orientation changes show between position
        // timers; outside ConveyingWithPositions it does nothing.
        updateGeoPose()
    }

    private fun setItinerary(itinerary: Itinerary?) {
        log("Setting itinerary (is null: ${itinerary == null})")
        // A null itinerary clears this source, letting graph buffers apply.
        itineraryBuffers = itinerary?.let { utils.calculateItineraryBuffers(it) }
        updateBuffers()
    }

    private fun setGraph(graph: Graph?) {
        log("Setting graph (is null: ${graph == null})")
        graphBuffers = graph?.let { utils.calculateGraphBuffers(it) }
        updateBuffers()
    }

    private fun updateBuffers() {
        // The elvis operator falls through only on null. So an itinerary that yields an empty list
        // still hides the graph buffers.
        val newBuffers = itineraryBuffers ?: graphBuffers ?: emptyList()
        if (conveyingBuffers == newBuffers) return
        // When both sources hold equal lists, the log reports Itinerary.
        val usingItinerary = itineraryBuffers == newBuffers
        val usingGraph = graphBuffers == newBuffers
        val source = when {
            usingItinerary -> "Itinerary"
            usingGraph -> "Graph"
            else -> "None"
        }
        log("Updating buffers with $source buffers")
        conveyingBuffersSubject.onNext(newBuffers)
        log("Buffers updated. Resetting state")
        // Any change of buffers cancels pending activation or extrapolation and forgets used
        // buffers, since they may refer to old lists.
        reset()
    }

    private fun cleanOutdatedUsedBuffers() {
        usedBuffers.removeAll {
            val usageDuration = getExcludeConveyorDuration()
            // Example: a buffer used at 1,000 ms with an exclusion of D ms is dropped once the
            // current time passes 1,000 + D.
            if (it.usedAtTime + usageDuration < System.currentTimeMillis()) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Buffers are tried in list order; the first one that contains the coordinate and isn't in
     * usedBuffers wins.
     */
    private fun findFirstConveyingBufferCandidate(coordinate: Coordinate): ConveyingBuffer? {
        conveyingBuffers.forEach {
            if (it.contains(coordinate)) {
                if (usedBuffers.any { usedBuffer -> usedBuffer.buffer == it }) {
                    // Acts as continue and moves on to the next buffer.
                    return@forEach
                }
                return it
            }
        }
        return null
    }

    /**
     * Also runs from inside the last position's subscriber, which clears the bag that holds that
     * subscriber.
     */
    private fun resetState() {
        originAltitude = null
        extrapolationsBag.clear()
        coordinate = null
        localOrientation = null
        offsetHeadingLocalWorld = null
        geoPose = null
        // Disposing fires doFinally as well, but the field is cleared here so the guard in detect
        // doesn't depend on it.
        activationTimer?.dispose()
        activationTimer = null
        dispatchStateChange(ConveyingState.NotConveying)
    }

    private fun dispatchStateChange(newState: ConveyingState) {
        val oldState = state
        if (oldState == newState) return
        // The state is assigned before notifying, so observers that read state see the new value.
        state = newState
        for (observer in observers) {
            observer.onStateChanged(state, oldState)
        }
    }

    /**
     * Returns true only when both references are set. Each is taken the first time it is available
     * and kept across frames until resetState.
     */
    private fun captureInitialAltitudeAndHeading(detectedBuffer: ConveyingBuffer, coordinateProjected: Coordinate, attitude: Attitude): Boolean {
        if (!detectedBuffer.positionsCanBeExtrapolated) return false
        // When entering the escalator, we try to capture the initial altitude and heading
        // to be used as a reference frame for the extrapolation.
        log("Escalator extrapolation: Entering in buffer, attempt to capture altitude and heading")
        val coordinateAltitude = coordinateProjected.altitude
        if (coordinateAltitude != null) {
            if (originAltitude == null) {
                originAltitude = coordinateAltitude
                log("Captured altitude")
            }
        } else {
            Logger.e("Failed to capture originAltitude because projected coordinate altitude is null", logTag)
        }
        val localOrientation = localOrientation
        if (localOrientation != null) {
            if (offsetHeadingLocalWorld == null) {
                // Example: world heading 90° and local heading 30° give an offset of 60°.
                // updateGeoPose then rotates the local orientation by -60° about Y.
                offsetHeadingLocalWorld = attitude.getHeadingDegrees() - Attitude(localOrientation).getHeadingDegrees()
                log("Captured offsetHeadingLocalWorld")
            }
        } else {
            Logger.e("Failed to capture offsetHeadingLocalWorld because localOrientation is null", logTag)
        }
        return originAltitude != null && offsetHeadingLocalWorld != null
    }

    private fun generateEscalatorExtrapolatedPositions(
        escalatorBuffer: LinearConveyingBuffer,
        coordinateProjected: Coordinate,
    ): ExtrapolatedPositions {
        // Uses the buffer's explicit destination altitude if it has one; otherwise origin plus
        // vertical displacement, such as 10 m + 5 m = 15 m. require throws
        // IllegalArgumentException when both are missing.
        val escalatorAltitudeDestination = escalatorBuffer.destinationAltitude ?: run {
            val verticalDisplacement = escalatorBuffer.verticalDisplacement
            val originAltitude = originAltitude
            require(originAltitude != null && verticalDisplacement != null) {
                "Escalator extrapolation: Missing required data - " +
                    "escalatorAltitudeDestination: null, " +
                    "originAltitude: $originAltitude, " +
                    "verticalDisplacement: $verticalDisplacement"
            }
            originAltitude + verticalDisplacement
        }

        val bearing = coordinateProjected.bearingTo(escalatorBuffer.destination)

        // Skips the distance already travelled during the activation countdown. With a 2 s
        // countdown, that is 2 × 0.8 = 1.6 m.
        val offset = getActivationDurationSeconds() * ESCALATOR_SPEED_MPS
        val offsetState = coordinateProjected.destination(offset, bearing)

        val destinationState = escalatorBuffer.destination.copy()
        destinationState.location.altitude = escalatorAltitudeDestination

        val groundHorizontalDistance = offsetState.point.distanceTo(destinationState.point)
        // At constant speed, 8 m of ground distance takes 8 / 0.8 = 10 s.
        val totalDurationSeconds = groundHorizontalDistance / ESCALATOR_SPEED_MPS

        // Both altitudes must be non-null, or the assertion throws.
        val totalAltitude = destinationState.altitude!! - offsetState.altitude!!
        // Example: 10.4 s gives 10 + 1 = 11. The loop then yields 12 positions: indices 0 to 10 at
        // whole seconds with progress i/10.4, and index 11 at 10.4 s with progress 1.0, which
        // lands on the destination.
        val totalSegments = max(1, totalDurationSeconds.toInt()) + 1

        val segments = mutableListOf<TimedPosition>()
        for (timeIndex in 0..totalSegments) {
            val timeSecondsFromStart = if (timeIndex == totalSegments) totalDurationSeconds else timeIndex.toDouble()
            val timeProgress = if (timeIndex == totalSegments) 1.0 else (timeIndex.toDouble() / totalDurationSeconds)

            // Ground distance and altitude are both interpolated linearly with the same progress.
            val groundDistance = groundHorizontalDistance * timeProgress

            val altitudeProgress = timeProgress * totalAltitude
            val altitude = offsetState.altitude!! + altitudeProgress

            // Every point is projected from the offset start along one bearing, so errors don't
            // add up from step to step.
            val coordinateFromState = offsetState.destination(groundDistance, bearing)
            coordinateFromState.location.altitude = altitude
            val coordinateGeoPose = coordinateFromState.location

            // Levels and height above the floor are recomputed for each point's 3D position.
            val levelsData = mapper3D2D.calculateLevelsData(coordinateGeoPose)
            val coordinate = Coordinate(
                coordinateGeoPose,
                levelsData.levels,
                levelsData.heightFromFloor,
            )

            val localAltitudeDiff = altitude - offsetState.altitude!!
            // Slope distance: 4 m ground and 3 m rise give 5 m.
            val distanceFromStart = sqrt(groundDistance * groundDistance + localAltitudeDiff * localAltitudeDiff)

            segments.add(
                TimedPosition(
                    coordinate,
                    timeSecondsFromStart,
                    localAltitudeDiff,
                    groundDistance,
                    distanceFromStart,
                ),
            )
        }
        // The reported duration adds the activation time back to give the whole ride.
        log(String.format(null, "Generated ${segments.size} positions from $offsetState to $destinationState. The horizontal distance is %.2f m and vertical distance is %.2f m. Extrapolation duration is %.2f s", groundHorizontalDistance, totalAltitude, totalDurationSeconds + getActivationDurationSeconds()))
        return ExtrapolatedPositions(
            segments,
            escalatorBuffer,
            offsetState,
            destinationState,
            totalDurationSeconds,
        )
    }

    /**
     * Every timer starts now, at the end of activation, so each position fires secondsFromStart
     * later. Clearing extrapolationsBag cancels the ones still pending.
     */
    private fun startExtrapolation(extrapolatedPositions: ExtrapolatedPositions) {
        log("Starting local pose extrapolation with ${extrapolatedPositions.timedPositions.size} positions")
        extrapolatedPositions.timedPositions.forEachIndexed { index, position ->
            Observable
                .timer((position.secondsFromStart * 1000).toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    log("Emit position (idx=$index) ${position.position} at ${position.secondsFromStart}s")
                    // The pose pairs this position with the latest sensor orientation.
                    coordinate = position.position
                    updateGeoPose()
                    if (geoPose == null) {
                        log("GeoPose emitted: null (state=${state.name}, coordinate=$coordinate, localOrientation=$localOrientation, offsetHeadingLocalWorld=$offsetHeadingLocalWorld, timer: $activationTimer)")
                    } else {
                        log("GeoPose emitted: $geoPose")
                    }
                    // Last position: Reset state to exit conveyor mode
                    if (index == extrapolatedPositions.timedPositions.size - 1) {
                        log("Last position (idx=$index) emitted. Local pose extrapolation completed")
                        // The buffer stays in usedBuffers, so standing still at the end doesn't
                        // trigger a new ride.
                        resetState()
                    }
                }
                .disposedBy(extrapolationsBag)
        }
    }

    private fun updateGeoPose() {
        // Called both from sensor samples and from position timers, but emits only while positions
        // are being extrapolated.
        if (!state.isConveyingWithPositions()) return
        val coordinate = coordinate
        if (coordinate == null) {
            Logger.e("Failed to update GeoPose because coordinate is null", logTag)
            return
        }
        val localOrientation = localOrientation
        if (localOrientation == null) {
            Logger.e("Failed to update GeoPose because localOrientation is null", logTag)
            return
        }
        val offsetHeadingLocalWorld = offsetHeadingLocalWorld
        if (offsetHeadingLocalWorld == null) {
            Logger.e("Failed to update GeoPose because offsetHeadingLocalWorld is null", logTag)
            return
        }
        /* WORLD to EUS
            q2 is the rotation quaternion from the compass heading to the device heading.
            (compass heading - device heading)
            q3 is the rotation of -(compass heading - device heading) around the Y axis
            Formula =>
            x = (q3.w * q2.x) + (q3.x * q2.w) + (q3.y * q2.z) - (q3.z * q2.y)
            y = (q3.w * q2.y) - (q3.x * q2.z) + (q3.y * q2.w) + (q3.z * q2.x)
            z = (q3.w * q2.z) + (q3.x * q2.y) - (q3.y * q2.x) + (q3.z * q2.w)
            w = (q3.w * q2.w) - (q3.x * q2.x) - (q3.y * q2.y) - (q3.z * q2.z)
        */
        val q3 = Quaternion.rotY(-offsetHeadingLocalWorld)
        // Hamilton product q3 × localOrientation, which turns the local frame into world heading
        // with the captured offset.
        val qCore = Quaternion(
            x = (q3.w * localOrientation.x) + (q3.x * localOrientation.w) + (q3.y * localOrientation.z) - (q3.z * localOrientation.y),
            y = (q3.w * localOrientation.y) - (q3.x * localOrientation.z) + (q3.y * localOrientation.w) + (q3.z * localOrientation.x),
            z = (q3.w * localOrientation.z) + (q3.x * localOrientation.y) - (q3.y * localOrientation.x) + (q3.z * localOrientation.w),
            w = (q3.w * localOrientation.w) - (q3.x * localOrientation.x) - (q3.y * localOrientation.y) - (q3.z * localOrientation.z),
        )
        val attitude = Attitude(qCore)
        val newGeoPose = GeoPose(coordinate, attitude)
        // Stored so it can be logged after emission; observers receive the same instance.
        geoPose = newGeoPose
        observers.forEach { observer ->
            observer.onGeoPoseChanged(newGeoPose)
        }
    }

    private fun log(message: String) {
        // Verbose messages only; errors go through Logger.e whatever this flag is set to.
        if (!verboseLogging) return
        Logger.v(message, logTag)
    }

    // One minute, in milliseconds
    private fun getExcludeConveyorDuration(): Long {
        return WemapVPSARCoreConstants.ConveyingDetector.EXCLUDE_CONVEYOR_DURATION
    }

    /**
     * Accuracy changes don't affect the orientation that is used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        /**
         * A single assumed speed sets both the activation offset and the ride duration.
         */
        private const val ESCALATOR_SPEED_MPS = 0.8
    }
}
