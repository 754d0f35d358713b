/*
 * Fuses ARCore camera tracking, the PdrHandler's relative poses, server-side VPS fixes and
 * conveyor detection into geo poses and attitudes, which it submits to a LocationProcessor. Frames
 * reach slamHandler either from the GL handler's listener or through processFrame. The SLAM
 * observer then sends frames to VPS while scanning and converts SLAM local poses into geo poses
 * once a VPS fix has anchored localToWorldConverter. When SLAM loses its reference frame, the last
 * geo pose is re-anchored to the PDR pose. PDR poses then drive DEGRADED positioning until SLAM
 * frames return. A view must be bound before start, and deinit detaches every observer.
 */
package com.garviro.sdk.positioning.wemapvpsarcore

import android.content.Context
import android.location.Location
import android.opengl.GLSurfaceView
import android.view.SurfaceView
import com.garviro.sdk.core.internal.DependencyManager
import com.garviro.sdk.core.internal.extensions.runOnMainThread
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.RxBase
import com.garviro.sdk.core.internal.location.IARSurfaceViewHandler
import com.garviro.sdk.core.internal.location.IConveyingDetector
import com.garviro.sdk.core.internal.location.LocationProcessor
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.internal.model.entities.ConveyingBuffer
import com.garviro.sdk.core.location.LocationSource
import com.garviro.sdk.core.location.LocationSourceListener
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.MapData
import com.garviro.sdk.core.navigation.Navigation
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.ARCoreGLHandler
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.ARCoreHandler
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.IARCoreGLHandler
import com.garviro.sdk.positioning.wemapvpsarcore.arcore.IARCoreHandler
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.garviro.sdk.positioning.wemapvpsarcore.internal.extensions.localPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VPSFrame
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.services.IVpsService
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.IMapper3D2D
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.LocalToWorldConverter
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.Mapper3D2D
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.Mapper3D2DObserver
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.PdrHandler
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.RelativePositioningObserver
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.SlamHandler
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.SlamObserver
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.VPSObserver
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.VpsHandler
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange.ConveyingHandler
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange.ConveyingObserver
import com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange.ConveyingState
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Frame
import com.google.ar.core.Session
import com.google.ar.core.TrackingFailureReason
import com.google.ar.core.TrackingState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * All five observer objects share the frame type, lastKnownGeoPose, the converter and the
 * degradation flag. Only updateState and the degradation timer run under this object's lock; the
 * other writes happen on whatever thread each subsystem calls back on.
 */
class WemapVPSARCoreLocationSource : RxBase, LocationSource, IARSurfaceViewHandler, IConveyingDetector {

    // statics

    companion object {

        /**
         * A device whose PdrHandler reports unavailable is rejected as
         * UNSUPPORTED_DEVICE_NOT_CAPABLE without asking ARCore. Otherwise ARCore's own answer is
         * returned.
         */
        fun checkAvailability(context: Context): ArCoreApk.Availability {
            return if (!PdrHandler.isAvailable(context)) ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE
            else ArCoreApk.getInstance().checkAvailability(context)
        }

        /**
         * On the PDR-unavailable path the callback runs synchronously on the caller's thread. On
         * the ARCore path it runs whenever ARCore answers.
         */
        fun checkAvailabilityAsync(context: Context, callback: (ArCoreApk.Availability) -> Unit) {
            if (!PdrHandler.isAvailable(context)) {
                callback(ArCoreApk.Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE)
            } else ArCoreApk.getInstance().checkAvailabilityAsync(context) { availability -> callback(availability) }
        }
    }

    // region types

    internal enum class LocalPoseCoordinatesFrameType {
        /**
         * Names the local coordinate system of the poses currently fed to localToWorldConverter.
         * It decides whether SLAM frames or PDR poses produce positions.
         */
        PDR, SLAM,
        ;

        val isSLAM: Boolean
            get() {
                return this == SLAM
            }
    }

    // endregion

    // region public properties

    override var listener: LocationSourceListener?
        get() = locationProcessor.listener
        set(value) { locationProcessor.listener = value }

    /**
     * Attitude is submitted with every geo pose in updateGeoPose, so heading is always reported.
     */
    override val supportsHeading: Boolean = true

    /**
     * The itinerary lives in the shared DataStore wrapped in a Navigation, so other components see
     * it too. Assigning null clears the navigation.
     */
    var itinerary: Itinerary?
        get() = dataStore.navigation?.itinerary
        set(value) {
            Logger.logFun("$logTag.setItinerary", "value" to value)
            dataStore.navigation = value?.let { Navigation(it) }
        }

    /**
     * Called on the main thread with each ARCore Frame, after slamHandler has consumed it.
     */
    override var onFrame: ((Any) -> Unit)? = null

    /**
     * True only when location source was started using `start()` method.
     *
     * False otherwise, regardless of device capabilities.
     */
    override val isStarted: Boolean
        get() {
            return started
        }

    /**
     * Equal values are ignored, so listeners hear only real changes. Notification is posted to the
     * main thread, so a listener may run after the field has changed again. Only updateState
     * assigns it.
     */
    var state: State = State.NOT_POSITIONING
        private set(value) {
            if (field == value) return

            field = value

            runOnMainThread {
                vpsListeners.forEach { it.onStateChanged(value) }
            }
        }

    /**
     * Written by updateState on every call, including calls whose state event is dropped, and
     * before the state itself changes.
     */
    var notPositioningReason: NotPositioningReason = NotPositioningReason.NONE
        private set(value) {
            if (field == value) return

            field = value

            runOnMainThread {
                vpsListeners.forEach { it.onNotPositioningReasonChanged(value) }
            }
        }

    var trackingFailureReason: TrackingFailureReason = TrackingFailureReason.NONE
        private set(value) {
            if (field == value) return

            field = value

            runOnMainThread {
                vpsListeners.forEach { it.onTrackingFailureReasonChanged(value) }
            }
        }

    override val buffers: Observable<List<ConveyingBuffer>>
        get() = conveyingHandler.buffers

    val scanStatus: ScanStatus
        get() = vpsHandler.scanStatus

    /**
     * Null until a view is bound, and again after unbind.
     */
    override val session: Session?
        get() = arCoreHandler?.session

    /**
     * True when the bound handler implements IARCoreGLHandler, which bind creates for a
     * GLSurfaceView.
     */
    override val hasRenderer: Boolean
        get() = arCoreGLHandler != null

    /**
     * Plain sets with no locking. observers receive the bitmaps sent to VPS; vpsListeners receive
     * state, scan-status and error callbacks.
     */
    val observers = mutableSetOf<WemapVPSARCoreLocationSourceObserver>()
    val vpsListeners = mutableSetOf<WemapVPSARCoreLocationSourceListener>()

    // endregion

    // region internal state

    internal val slamHandler = SlamHandler()

    // endregion

    // region private / private internal properties

    private val dataStore = DataStore.shared

    internal val logTag = "VPSLS"

    /**
     * Starts as SLAM, so nothing is positioned until a VPS fix anchors the converter. The PDR and
     * SLAM observers ignore each other's poses according to this value.
     */
    internal var localPoseCoordinatesFrameType = LocalPoseCoordinatesFrameType.SLAM

    private var arCoreHandler: IARCoreHandler? = null
    /**
     * Set true by the degradation timer. While it is true, ACCURATE events are reported as
     * DEGRADED, until a VPS fix or stop clears it.
     */
    @Volatile
    internal var degradationTolerancePeriodPassed = false
    @Volatile
    private var delayedDegradedStateActivation: Disposable? = null
    /**
     * Set only when start finds a bound handler, so a failed start can be retried after bind.
     */
    private var started: Boolean = false

    /**
     * The anchor used to re-base the converter when SLAM, PDR or conveying switches coordinate
     * frames. resetSession clears it.
     */
    internal var lastKnownGeoPose: GeoPose? = null

    private val arCoreGLHandler: IARCoreGLHandler?
        get() = arCoreHandler as? IARCoreGLHandler

    internal val vpsHandler: VpsHandler
    private val mapper3D2D: IMapper3D2D
    internal val localToWorldConverter: LocalToWorldConverter

    private val locationProcessor: LocationProcessor

    // endregion

    // region subsystems

    internal val pdrHandler: PdrHandler
    internal val conveyingHandler: ConveyingHandler

    // endregion

    // region init / deinit

    @Deprecated("This constructor is replaced by `constructor(context: Context, mapData: MapData)` and will be removed in a next release", ReplaceWith("constructor(context: Context, mapData: MapData)"))
    constructor(context: Context, serviceUrl: String) : super() {
        Logger.f("Deprecated init used. Graph projection and conveyor positions extrapolations will not work even if requested. Use `constructor(context: Context, mapData: MapData)` instead", logTag)
        // Retrofit rejects a base URL without a trailing slash, so "api/vps" becomes "api/vps/". A
        // path already ending in "/" is left unchanged.
        val resolvedUrl = if (!serviceUrl.endsWith("/")) "$serviceUrl/" else serviceUrl
        val vpsService = ServiceFactory.getRetrofitBuilder()
            .baseUrl(resolvedUrl)
            .build()
            .create(IVpsService::class.java)
        // VpsHandler and Mapper3D2D share one service instance, and the converter and
        // ConveyingHandler both use that mapper.
        this.vpsHandler = VpsHandler(vpsService, context)
        this.mapper3D2D = Mapper3D2D(vpsService)
        this.localToWorldConverter = LocalToWorldConverter(mapper3D2D)
        // Null graph id and bundle are passed here, and conveyor extrapolation is forced off
        // below.
        this.locationProcessor = DependencyManager.getLocationProcessor(null, null)
        this.pdrHandler = PdrHandler(context)
        this.conveyingHandler = ConveyingHandler(context, mapper3D2D, false)
        setup()
    }

    constructor(context: Context, mapData: MapData) : super() {
        // Throws when either extras or its VPS endpoint is null.
        val vpsEndpoint = mapData.extras?.vpsEndpoint ?: throw IllegalArgumentException("VPS endpoint is empty in map data. VPSARKitLocationSource can't be initialized")
        val resolvedUrl = if (!vpsEndpoint.endsWith("/")) "$vpsEndpoint/" else vpsEndpoint

        val vpsService = ServiceFactory.getRetrofitBuilder()
            .baseUrl(resolvedUrl)
            .build()
            .create(IVpsService::class.java)
        this.vpsHandler = VpsHandler(vpsService, context)
        this.mapper3D2D = Mapper3D2D(vpsService)
        this.localToWorldConverter = LocalToWorldConverter(mapper3D2D)
        this.locationProcessor = DependencyManager.getLocationProcessor(mapData.extras?.graphId, mapData.offlineBundle)
        this.pdrHandler = PdrHandler(context)
        // Extrapolation is off when extras are missing.
        this.conveyingHandler = ConveyingHandler(context, mapper3D2D, mapData.extras?.useConveyorPositionsExtrapolation ?: false)
        setup()
    }

    /**
     * The observer properties declared further down are initialised before each secondary
     * constructor body runs, so they are non-null here. This must run after every handler field is
     * assigned.
     */
    private fun setup() {
        pdrHandler.observers.add(pdrObserver)
        vpsHandler.observers.add(vpsObserver)
        mapper3D2D.observers.add(mapper3D2DObserver)
        slamHandler.observers.add(slamObserver)
        conveyingHandler.observers.add(conveyingPositionsObserver)
        Logger.v("init $this", logTag)
    }

    /**
     * stop runs first so the handlers halt and the session resets before the disposables are
     * released. Removing the observers keeps late subsystem callbacks from reaching this object.
     */
    override fun deinit() {
        Logger.v("deinit $this", logTag)
        stop()
        disposeBag.dispose()

        vpsListeners.clear()
        conveyingHandler.deinit()
        listener = null
        observers.clear()
        pdrHandler.observers.remove(pdrObserver)
        slamHandler.observers.remove(slamObserver)
        vpsHandler.observers.remove(vpsObserver)
        mapper3D2D.observers.remove(mapper3D2DObserver)
        conveyingHandler.observers.remove(conveyingPositionsObserver)
    }

    // endregion

    // region public functions

    override fun start() {
        Logger.logFun("$logTag.start")

        if (isStarted) {
            Logger.e("$this already started", logTag)
            return
        }

        arCoreHandler?.let {
            it.start()
            pdrHandler.start()
            conveyingHandler.start()
            mapper3D2D.start()
            started = true
        } ?: Logger.e("Failed to start VPS Location Source. You have to bind view first", logTag)
    }

    /**
     * Runs even when not started. The timer is disposed here because resetSession's
     * NOT_POSITIONING update cancels it only when the current state is already lost.
     */
    override fun stop() {
        Logger.logFun("$logTag.stop")
        degradationTolerancePeriodPassed = false
        delayedDegradedStateActivation?.dispose()
        arCoreHandler?.let {
            it.stop()
        } ?: Logger.e("Failed to stop VPS Location Source. No view binded", logTag)
        pdrHandler.stop()
        conveyingHandler.stop()
        mapper3D2D.stop()
        stopScan()
        resetSession()

        slamHandler.reset()

        started = false
    }

    /**
     * While scanning, every non-conveying SLAM frame is passed to vpsHandler.calculateVps.
     */
    fun startScan() {
        Logger.logFun("$logTag.startScan")
        vpsHandler.startScan()
    }

    fun stopScan() {
        Logger.logFun("$logTag.stopScan")
        vpsHandler.stopScan()
    }

    @Deprecated("This method has been changed to `isVPSAvailableAt(coordinate: Coordinate)` and will be removed in a next release", ReplaceWith("isVPSAvailableAt(coordinate: Coordinate)"))
    fun checkVPSAvailability(location: Location): Single<Boolean> {
        return isVPSAvailableAt(Coordinate(location))
    }

    /**
     * The result is observed on the Android main thread, whatever thread vpsHandler emits on.
     */
    fun isVPSAvailableAt(coordinate: Coordinate): Single<Boolean> {
        return vpsHandler.isVPSAvailableAt(coordinate)
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun distanceToVPSCoverageFrom(coordinate: Coordinate): Single<Double> {
        return vpsHandler.distanceToVPSCoverageFrom(coordinate)
            .observeOn(AndroidSchedulers.mainThread())
    }

    // endregion

    // region - view binding

    override fun bind(context: Context, surfaceView: SurfaceView) {
        Logger.logFun("$logTag.bind", "surfaceView" to surfaceView)

        if (surfaceView is GLSurfaceView) {
            if (arCoreGLHandler != null) {
                Logger.e("To bind new view you have to unbind previously added one", logTag)
                return
            }

            ARCoreGLHandler(context).let {
                it.listener = arCoreListener
                arCoreHandler = it
                it.bind(surfaceView)
            }
        } else {
            if (arCoreHandler == null) {
                arCoreHandler = ARCoreHandler(context)
            } else {
                Logger.e("To bind new view you have to unbind previously added one", logTag)
            }
        }
    }

    /**
     * Clears the handler after unbinding, so start fails until the next bind.
     */
    override fun unbind() {
        Logger.logFun("$logTag.unbind")
        stopScan()
        arCoreHandler?.let {
            it.unbind()
        } ?: Logger.e("Failed to unbind view from VPS Location Source. No view has been binded", logTag)

        arCoreHandler = null
    }

    /**
     * Routes externally supplied frames through the same listener the GL handler uses. Anything
     * that is not an ARCore Frame is logged and dropped.
     */
    override fun processFrame(frame: Any) {
        if (frame !is Frame) {
            Logger.e("Can't process frame because type check failed", logTag)
            return
        }
        arCoreListener.onNewFrame(frame)
    }

    /**
     * Requires a bound handler and a Session argument. Otherwise the non-null assertion or the
     * cast throws.
     */
    override fun updateSession(session: Any) {
        arCoreHandler!!.updateSession(session as Session)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        // No GL object exists on this path, so null is passed in its place.
        arCoreHandler!!.onSurfaceChanged(null, width, height)
    }

    // endregion

    // region - private and private internal functions

    private val arCoreListener = object : ARCoreGLHandler.Listener {
        // SLAM consumes the frame first, so positions derived from it are computed before the host
        // sees the frame.
        override fun onNewFrame(frame: Frame) {
            slamHandler.consume(frame)

            // forward frame outside
            runOnMainThread {
                onFrame?.invoke(frame)
            }
        }
    }

    /**
     * The reason defaults to NONE, so a plain reset also clears an earlier CONVEYING_DETECTED.
     */
    internal fun resetSession(reason: NotPositioningReason = NotPositioningReason.NONE) {
        lastKnownGeoPose = null
        localToWorldConverter.reset()
        conveyingHandler.reset()
        slamHandler.reset()

        updateState(State.NOT_POSITIONING, reason)
    }

    @Synchronized
    private fun updateState(newState: State, reason: NotPositioningReason = NotPositioningReason.NONE) {
        checkDelayedActivation(newState)

        notPositioningReason = reason

        var mappedState = newState
        if (mappedState.isAccurate && degradationTolerancePeriodPassed) mappedState = State.DEGRADED_POSITIONING
        else if (mappedState.isDegraded && !degradationTolerancePeriodPassed) {
            // drop event
            return
        }

        state = mappedState
    }

    /**
     * Arms the timer only when a degraded event arrives while the state is accurate.
     * Observable.timer fires on RxJava's computation scheduler. The timer then calls
     * updateState(DEGRADED). This time the early return in the check below skips re-arming, and
     * the flag is set, so the event is kept and the state becomes DEGRADED.
     */
    private fun checkDelayedActivation(newState: State) {
        // activate state after timer if timer isn't still activate
        if (newState.isDegraded && state.isAccurate) {
            if (degradationTolerancePeriodPassed) return

            val timer = delayedDegradedStateActivation
            // A pending timer is left running, so the delay counts from the first degraded event
            // and not the latest.
            if (timer != null && !timer.isDisposed) return

            delayedDegradedStateActivation = Observable.timer(WemapVPSARCoreConstants.DEGRADED_STATE_TOLERANCE_DELAY_MS, TimeUnit.MILLISECONDS)
                .subscribe {
                    synchronized(this@WemapVPSARCoreLocationSource) {
                        degradationTolerancePeriodPassed = true
                        updateState(State.DEGRADED_POSITIONING)
                    }
                }
        } else if (newState.isAccurate || state.isLost) {
            // disable timer
            val timer = delayedDegradedStateActivation ?: return
            if (timer.isDisposed) return

            timer.dispose()
        }
    }

    /**
     * lastKnownGeoPose keeps the raw pose, while conveying detection uses the coordinate returned
     * by the LocationProcessor. Detection runs only when a frame is given, which is the SLAM path.
     * PDR and conveyor positions pass null.
     */
    internal fun updateGeoPose(geoPose: GeoPose, frame: Frame?) {
        lastKnownGeoPose = geoPose

        val origCoord = geoPose.coordinate

        val coord = locationProcessor.submitCoordinate(origCoord)

        val attitude = geoPose.attitude
        // detect conveying
        frame?.let { conveyingHandler.detect(it, coord, attitude) }

        locationProcessor.submitAttitude(attitude)
    }

    /**
     * Listeners are called on the caller's thread here, unlike the state callbacks, which go
     * through the main thread.
     */
    internal fun reportError(error: WemapVPSARCoreLocationSourceError) {
        locationProcessor.submitError(error)

        vpsListeners.forEach { it.onError(error) }
    }

    // endregion

    private val pdrObserver = object : RelativePositioningObserver {
        // A new PDR reference frame invalidates the current anchor, so the whole session is reset.
        override fun onReferenceFrameChanged() {
            resetSession()
        }

        // Only acts in the PDR frame. It stays silent when the converter has no anchor and returns
        // null. Each pose marks the state DEGRADED before it is submitted.
        override fun onNewLocalPose(localPose: LocalPose) {
            // guard
            if (conveyingHandler.state.isConveyingWithPositions() || localPoseCoordinatesFrameType.isSLAM) return // do nothing when conveying using VPS (geometry) or using SLAM

            val newPose = localToWorldConverter.calculateGeoPose(localPose) ?: return
            updateState(State.DEGRADED_POSITIONING)
            updateGeoPose(newPose, null)
        }
    }

    private val slamObserver = object : SlamObserver {

        // SLAM coordinates are no longer valid. When both a geo pose and a PDR pose exist, the
        // converter is re-anchored to PDR so positions continue. Otherwise positioning waits for
        // the next VPS fix.
        override fun onReferenceFrameChanged() {
            val lastGeoPose = lastKnownGeoPose
            val lastPdrPose = pdrHandler.localPose

            if (lastGeoPose != null && lastPdrPose != null) {
                // switch to PDR frame
                localToWorldConverter.reset()
                localPoseCoordinatesFrameType = LocalPoseCoordinatesFrameType.PDR
                localToWorldConverter.updateWorldRefPose(lastGeoPose, lastPdrPose) // set last geo pose and last PDR pose
            } else {
                localToWorldConverter.reset()
            }
        }

        // In the PDR frame, the first SLAM frame re-anchors the last PDR-derived geo pose to this
        // frame's local pose without submitting anything. From the next frame on, SLAM produces
        // ACCURATE positions.
        override fun onNewFrame(frame: Frame) {
            // logic below is valid only if not conveying
            if (conveyingHandler.state.isConveyingWithPositions()) return

            if (scanStatus.isStarted) {
                vpsHandler.calculateVps(frame)
            }

            // NB: if current pose's frame is PDR and we have last known geo pose. We need to recalculate PDR last geopose to setup SLAM (0,0,0)
            if (localPoseCoordinatesFrameType.isSLAM) {
                val newPose = localToWorldConverter.calculateGeoPose(frame.localPose) ?: return
                updateState(State.ACCURATE_POSITIONING)
                updateGeoPose(newPose, frame)
            } else {
                val lastGeoPose = lastKnownGeoPose ?: return
                // switch to SLAM frame
                localToWorldConverter.reset()
                localPoseCoordinatesFrameType = LocalPoseCoordinatesFrameType.SLAM
                localToWorldConverter.updateWorldRefPose(lastGeoPose, frame.localPose) // set last geo pose and 0,0,0 coordinates
            }
        }
    }

    private val vpsObserver = object : VPSObserver {
        // The bitmap is forwarded on the calling thread.
        override fun onFrameSend(frame: VPSFrame) {
            observers.forEach { it.onImageSend(frame.bitmap) }
        }

        // The fix pairs a geo pose with the SLAM pose at capture time. It re-anchors the converter
        // but submits nothing; the next SLAM frame yields the position. Clearing the flag lets
        // that position count as ACCURATE again.
        override fun onNewGeoPose(geoPose: GeoPose, localPose: LocalPose) {
            localPoseCoordinatesFrameType = LocalPoseCoordinatesFrameType.SLAM
            // switch to new frame
            localToWorldConverter.updateWorldRefPose(geoPose, localPose)
            degradationTolerancePeriodPassed = false
        }

        override fun onError(error: WemapVPSARCoreLocationSourceError) {
            reportError(error)
        }

        override fun onScanStatusChanged(status: ScanStatus) {
            runOnMainThread {
                vpsListeners.forEach { it.onScanStatusChanged(status) }
            }
        }
    }

    private val conveyingPositionsObserver = object : ConveyingObserver {
        // Conveyor positions are submitted with no frame, so they do not re-run conveying
        // detection.
        override fun onGeoPoseChanged(geoPose: GeoPose) {
            updateGeoPose(geoPose, null)
        }

        // ConveyingWithoutInfo resets the session with a reason. ConveyingWithPositions marks the
        // state DEGRADED while the PDR and SLAM observers stand aside. Leaving
        // ConveyingWithoutInfo needs nothing more, because the session was already reset.
        override fun onStateChanged(newState: ConveyingState, oldState: ConveyingState) {
            Logger.v("[Conveying] State changed from $oldState to $newState", logTag)

            when (newState) {
                ConveyingState.ConveyingWithoutInfo -> {
                    resetSession(NotPositioningReason.CONVEYING_DETECTED)
                    return
                }
                ConveyingState.ConveyingWithPositions -> {
                    updateState(State.DEGRADED_POSITIONING)
                    return
                }
                ConveyingState.NotConveying -> { }
            }

            if (!oldState.isConveyingWithPositions()) {
                return
            }

            // Holds the last conveyor position, which becomes the anchor for whichever local frame
            // is available.
            val lastWorldPose = lastKnownGeoPose
            if (lastWorldPose == null) {
                Logger.f("[Conveying] Cannot end conveying on escalator - lastKnownGeoPose is null -> NOT_POSITIONING", logTag)
                resetSession()
                return
            }

            val slamPose = slamHandler.localPose
            val pdrPose = pdrHandler.localPose

            // NB: 2 different cases: SLAM tracking vs. PDR tracking (only)
            if (slamHandler.trackingState == TrackingState.TRACKING && slamPose != null) {
                localToWorldConverter.updateWorldRefPose(lastWorldPose, slamPose)
                localPoseCoordinatesFrameType = LocalPoseCoordinatesFrameType.SLAM
            } else if (pdrPose != null) {
                localPoseCoordinatesFrameType = LocalPoseCoordinatesFrameType.PDR
                // switch to PDR frame
                localToWorldConverter.updateWorldRefPose(lastWorldPose, pdrPose)
            } else {
                Logger.f("[Conveying] End of conveying. No local pose from SLAM available. -> NOT_POSITIONING", logTag)
                resetSession()
            }
        }
    }

    /**
     * Errors from the mapper go through the same path as VPS errors, to the processor and the
     * listeners.
     */
    private val mapper3D2DObserver = Mapper3D2DObserver { error ->
        reportError(error)
    }

    // region types
    enum class ScanStatus {
        /**
         * Reported through scanStatus and onScanStatusChanged; STARTED makes SLAM frames go to
         * VPS.
         */
        STARTED, STOPPED
        ;

        val isStarted: Boolean
            get() {
                return this == STARTED
            }
    }

    /**
     * Set with NOT_POSITIONING. CONVEYING_DETECTED comes only from entering ConveyingWithoutInfo.
     */
    enum class NotPositioningReason { CONVEYING_DETECTED, NONE }

    enum class State {
        /**
         * ACCURATE comes only from anchored SLAM frames. DEGRADED comes from PDR, conveying or the
         * timer. NOT_POSITIONING comes from resets.
         */
        NOT_POSITIONING, DEGRADED_POSITIONING, ACCURATE_POSITIONING
        ;

        val isLost: Boolean
            get() {
                return this == NOT_POSITIONING
            }

        val isAccurate: Boolean
            get() {
                return this == ACCURATE_POSITIONING
            }

        val isDegraded: Boolean
            get() {
                return this == DEGRADED_POSITIONING
            }
    }
    // endregion
}
