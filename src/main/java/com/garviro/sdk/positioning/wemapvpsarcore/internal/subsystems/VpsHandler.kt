/*
 * Drives visual positioning scans by turning an ARCore frame into a request to the VPS service,
 * then passing the resulting geopose, each sent frame, scan status changes and errors to the
 * registered observers on the main thread. calculateVps skips frames while a request is in flight
 * or while the device is tilted too far. Otherwise calculateVpsInternal builds the frame on a
 * computation thread, posts it and stops the scan on success. startScan and stopScan bracket an
 * attempt, and the attempt number travels with every frame through deviceInfo. The coverage is
 * fetched through one shared request and cached, and both coverage queries read from that cache.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import android.content.Context
import com.garviro.sdk.core.internal.extensions.runOnMainThread
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.RxBase
import com.garviro.sdk.core.internal.model.entities.Inclination
import com.garviro.sdk.core.model.ServiceFactory
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSource
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSourceError
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.garviro.sdk.positioning.wemapvpsarcore.internal.extensions.localPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.extensions.unixTimestamp
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.CameraCalibration
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.Coverage
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.DeviceInfo
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VPSError
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VPSFrame
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.services.IVpsService
import com.google.ar.core.Frame
import com.google.ar.core.exceptions.DeadlineExceededException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

internal class VpsHandler(
    private val service: IVpsService,
    context: Context
) : RxBase() {

    /**
     * Read from shared preferences, so it stays the same across launches, while sessionId is new
     * for each handler instance.
     */
    private val installationId: String = getInstallationId(context)
    private val sessionId = UUID.randomUUID().toString()
    /**
     * Starts at 0, so the first startScan makes frames carry attempt 1.
     */
    private var attemptId: Int = 0

    /**
     * A linked set keeps observers in registration order and ignores a second add of the same
     * observer.
     */
    internal val observers: MutableSet<VPSObserver> = linkedSetOf()

    private val jsonConverter: Json
        get() = ServiceFactory.jsonConverter

    /**
     * Rebuilt on every read, so each frame carries the attemptId that is current when the frame is
     * built on the computation thread.
     */
    private val deviceInfo: DeviceInfo
        get() = DeviceInfo(installationId, sessionId, attemptId)

    private var vpsRequest: Disposable? = null
    /**
     * True only while the request's disposable exists and has not been disposed. Once the Single
     * ends or stopScan disposes it, this turns false and the next frame may start a new request.
     */
    private val vpsRequested: Boolean
        get() {
            val disposable = vpsRequest
            return !(disposable == null || disposable.isDisposed)
        }

    private var vpsCoverage: Coverage? = null
    private var vpsCoverageRequest: ConnectableObservable<Coverage>? = null

    var scanStatus: WemapVPSARCoreLocationSource.ScanStatus =
        WemapVPSARCoreLocationSource.ScanStatus.STOPPED
        /**
         * Equal values are ignored, so observers hear only real transitions. The notification is
         * posted to the main thread.
         */
        private set(value) {
            if (field == value) return
            field = value

            runOnMainThread {
                observers.forEach { observer ->
                    observer.onScanStatusChanged(value)
                }
            }
        }

    internal fun isVPSAvailableAt(coordinate: Coordinate): Single<Boolean> {
        return getOrRequestVPSCoverage().map { coverage ->
            coverage.contains(coordinate.point)
        }
    }

    /**
     * A negative distance is clamped, so -3.5 becomes 0.0. A null distance becomes
     * failedToCalculateDistanceToVPSCoverage.
     */
    internal fun distanceToVPSCoverageFrom(coordinate: Coordinate): Single<Double> {
        return getOrRequestVPSCoverage().flatMap { coverage ->
            val distance = coverage.distanceTo(coordinate.point)
            if (distance != null) {
                Single.just(if (distance < 0.0) 0.0 else distance)
            } else {
                Single.error(WemapVPSARCoreLocationSourceError.failedToCalculateDistanceToVPSCoverage)
            }
        }
    }

    /**
     * Only one request runs at a time, and frames that arrive meanwhile are dropped. scanStatus is
     * not checked here.
     */
    internal fun calculateVps(frame: Frame) {
        if (vpsRequested) return

        val angle = Inclination.fromDeviceQuaternion(frame.localPose.orientation).angle
        // A frame whose inclination angle is below MIN_INCLINATION_ANGLE reports tiltTooHigh and
        // sends nothing.
        if (angle < WemapVPSARCoreConstants.MIN_INCLINATION_ANGLE) {
            reportError(WemapVPSARCoreLocationSourceError.tiltTooHigh)
            return
        }

        calculateVpsInternal(frame)
    }

    internal fun startScan() {
        // Incremented before the status changes, so every frame built after this call carries the
        // new attempt number.
        attemptId++
        scanStatus = WemapVPSARCoreLocationSource.ScanStatus.STARTED
    }

    internal fun stopScan() {
        // Disposing cancels an in-flight request, so its result and its errors no longer reach the
        // observers.
        vpsRequest?.dispose()
        scanStatus = WemapVPSARCoreLocationSource.ScanStatus.STOPPED
    }

    private fun calculateVpsInternal(arCoreFrame: Frame) {
        vpsRequest = Single
            .fromCallable {
                // Anything thrown while building the frame ends the Single and is routed to
                // handleError.
                val image = arCoreFrame.acquireCameraImage()
                val rgbBitmap = ImageConverter.arCoreImageToBitmap(image)
                // The ARCore image is closed once it has been converted, because the bitmap is all
                // that later steps use.
                image.close()
                val intrinsics = arCoreFrame.camera.imageIntrinsics
                val cameraCalibration = CameraCalibration.fromARCore(intrinsics)

                val vpsFrame = VPSFrame(
                        bitmap = rgbBitmap,
                        calibration = cameraCalibration,
                        localPose = arCoreFrame.localPose,
                        unixTimestamp = arCoreFrame.unixTimestamp,
                        deviceInfo = deviceInfo
                )
                // The first item keeps the ARCore-side frame for the local pose and for adapting
                // the response. The second is the backend form, which is shown to observers and
                // uploaded.
                vpsFrame to vpsFrame.adaptToBackend()

            }.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { (_, frameForNetwork) ->
                observers.forEach { observer ->
                    observer.onFrameSend(frameForNetwork)
                }
            }
            .observeOn(Schedulers.computation())
            .flatMap { (frame, frameForNetwork) ->
                service
                    .geopose(frameForNetwork.toMultiPartBody())
                    .timeout(WemapVPSARCoreConstants.VPS_REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .map { geoPoseForNetwork ->
                        geoPoseForNetwork to frame
                    }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (geoPoseForNetwork, frame) ->
                    stopScan()

                    // stopScan has already run at this point, so observers see STOPPED before they
                    // receive the geopose.
                    val geoPose = frame.adaptGeoPoseReceivedFromBackend(geoPoseForNetwork)
                    observers.forEach { observer ->
                        observer.onNewGeoPose(geoPose, frame.localPose)
                    }
                },
                ::handleError
            )
    }

    /**
     * Errors that parse as a service VPSError are dropped silently. An unknown host stops the
     * scan. A timeout is reported but leaves the scan running, so a later frame retries. A
     * DeadlineExceededException is ignored.
     */
    private fun handleError(error: Throwable) {
        val parsedServiceError = tryParseServiceError(error)
        if (parsedServiceError != null) {
            return
        }

        val locationSourceError = when (error) {
            is UnknownHostException -> {
                stopScan()
                WemapVPSARCoreLocationSourceError.notConnectedToInternet
            }

            is TimeoutException -> {
                WemapVPSARCoreLocationSourceError.connectionTimeout
            }

            is DeadlineExceededException -> {
                // Not reported as an error
                null
            }

            else -> {
                error.printStackTrace()
                WemapVPSARCoreLocationSourceError.unknown(error)
            }
        }

        if (locationSourceError != null) {
            reportError(locationSourceError)
        }
    }

    private fun tryParseServiceError(error: Throwable): VPSError? {
        if (error !is HttpException) {
            return null
        }

        // An HttpException with no readable error body returns null, so it falls through to the
        // unknown branch in handleError.
        val errorJson = error.response()?.errorBody()?.string() ?: return null
        return try {
            jsonConverter.decodeFromString<VPSError>(errorJson)
        } catch (e: Exception) {
            Logger.e("Error decoding failed with error - $e")
            null
        }
    }

    /**
     * Posted to the main thread, because callers may be on any scheduler.
     */
    private fun reportError(error: WemapVPSARCoreLocationSourceError) {
        runOnMainThread {
            observers.forEach {
                it.onError(error)
            }
        }
    }

    /**
     * The order is the cached coverage first, then the shared in-flight request, and only then a
     * new download. Parallel callers therefore trigger a single download.
     */
    private fun getOrRequestVPSCoverage(): Single<Coverage> {
        val vpsCoverage = vpsCoverage
        if (vpsCoverage != null) {
            return Single.just(vpsCoverage)
        }

        val currentRequest = vpsCoverageRequest
        if (currentRequest != null) {
            return currentRequest.singleOrError()
        }

        return createCoverageRequest().singleOrError()
    }

    /**
     * doFinally clears the pending request on success and on failure. After a failure the next
     * call starts a fresh download, and after a success the cached value answers.
     */
    private fun createCoverageRequest(): ConnectableObservable<Coverage> {
        val coverageRequest = service
            .coverage()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { vpsCoverage = it }
            .doOnError { reportError(WemapVPSARCoreLocationSourceError.failedToDownloadVPSCoverage(it)) }
            .doFinally { vpsCoverageRequest = null }
            .toObservable()
            .replay(1)

        // Connecting starts the download. The connection is tied to disposeBag, so it ends when
        // the handler is disposed. The coverage is replayed to a caller that subscribes once the
        // download has already answered.
        disposeBag.add(coverageRequest.connect())

        vpsCoverageRequest = coverageRequest

        return coverageRequest
    }

    companion object {
        private const val PREFS_NAME = "ApplicationPreferences"
        private const val INSTALLATION_ID_KEY = "installationID"

        /**
         * Returns the stored installation id. On first use it creates a random UUID and saves it
         * with apply, which writes asynchronously.
         */
        private fun getInstallationId(context: Context): String {
            val prefs = context.getSharedPreferences(
                PREFS_NAME,
                Context.MODE_PRIVATE
            )
            var id = prefs.getString(INSTALLATION_ID_KEY, null)
            if (id == null) {
                id = UUID.randomUUID().toString()
                val editor = prefs.edit()
                editor.putString(INSTALLATION_ID_KEY, id)
                editor.apply()
            }
            // id is non-null here, because a missing value was replaced by a new UUID just above.
            return id!!
        }
    }
}
