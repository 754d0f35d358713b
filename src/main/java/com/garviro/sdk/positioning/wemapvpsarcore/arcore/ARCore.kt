/*
 * Wraps one ARCore Session and reports its lifecycle through four callbacks passed to the
 * constructor. start creates and configures the session on first use, then resumes it; stop pauses
 * it; destroy closes it and clears the field so a later start builds a new one. Failures while
 * creating or configuring close and clear the session and go to onSessionFailed instead of being
 * thrown, except for exception types that createSession doesn't catch.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.arcore

import android.content.Context
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.positioning.wemapvpsarcore.internal.WemapVPSARCoreConstants
import com.garviro.sdk.positioning.wemapvpsarcore.internal.helpers.Device
import com.google.ar.core.CameraConfig
import com.google.ar.core.CameraConfigFilter
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.FineLocationPermissionNotGrantedException
import com.google.ar.core.exceptions.GooglePlayServicesLocationLibraryNotLinkedException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnsupportedConfigurationException
import java.util.EnumSet
import kotlin.math.min

public class ARCore (
    val onSessionCreated: (session: Session) -> Unit = { Logger.d("AR session created") },
    val onSessionResumed: (session: Session) -> Unit = { Logger.d("AR session resumed") },
    val onSessionPaused: (session: Session) -> Unit = { Logger.d("AR session paused") },
    val onSessionFailed: (e: Exception) -> Unit = {
        Logger.e("AR session failed with error - $it")
    },
) {
    // Null before the first successful start, after destroy, and after a failed create or
    // configure. Only this class sets it.
    var session: Session? = null
        private set

    // Throws instead of returning null, so callers must check session first or call it inside a
    // try.
    internal val currentSession: Session
        get() = session ?: throw RuntimeException("No ARCore Session. Make sure that session has been created successfully")

    fun start(context: Context) {
        if (this.session == null) {
            createSession(context)
        }
        // If createSession failed, session is null and currentSession throws here. That
        // RuntimeException is caught and also passed to onSessionFailed.
        try {
            currentSession.resume()
        } catch (e: Exception) {
            onSessionFailed.invoke(e)
            return
        }
        onSessionResumed.invoke(currentSession)
    }

    fun stop() {
        if (this.session == null) {
            Logger.f("Failed to stop AR session because it doesn't exist. Make sure that session has been created successfully")
            return
        }
        currentSession.pause()
        onSessionPaused.invoke(currentSession)
    }

    fun destroy() {
        // Locks on the Session object and checks the field again, so a second caller holding the
        // same session skips it once the first has cleared the field.
        session?.let { session ->
            synchronized(session) {
                if (this.session != null) {
                    session.close()
                    this.session = null
                }
            }
        }
    }

    private fun createSession(context: Context) {
        var exception: Exception? = null
        var message: String? = null
        // Setting message before the try makes it a failure flag: any exception, not just the four
        // matched types, leaves it non-null and takes the failure path.
        if (session == null) {
            message = "Failed to create AR session"
            try {
                session = Session(context)
                exception = null
                message = null
            } catch (e: Exception) {
                exception = e
                when (e) {
                    is UnavailableArcoreNotInstalledException -> message = "Please install ARCore"
                    is UnavailableApkTooOldException -> message = "Please update ARCore"
                    is UnavailableSdkTooOldException -> message = "Please update this app"
                    is UnavailableDeviceNotCompatibleException -> message = "This device does not support AR"
                }
            }
            if (message != null) {
                Logger.e("Exception creating AR session $exception")
                onSessionFailed.invoke(exception!!)
                return
            }
        }
        // The config is applied before the first resume, then set twice more so focus mode ends as
        // AUTO. Exception types other than the five caught here propagate out through start.
        try {
            configureSession()
            currentSession.resume()
            currentSession.configure(currentSession.config.setFocusMode(Config.FocusMode.FIXED))
            currentSession.configure(currentSession.config.setFocusMode(Config.FocusMode.AUTO))
        } catch (e: CameraNotAvailableException) {
            exception = e
            message = "Camera not available. Try restarting the app."
        } catch (e: GooglePlayServicesLocationLibraryNotLinkedException) {
            exception = e
            message = "Google Play Services location library not linked or obfuscated with Proguard."
        } catch (e: FineLocationPermissionNotGrantedException) {
            exception = e
            message = "The Android permission ACCESS_FINE_LOCATION was not granted."
        } catch (e: UnsupportedConfigurationException) {
            exception = e
            message = "This device does not support GeospatialMode.ENABLED."
        } catch (e: SecurityException) {
            exception = e
            message = "Camera failure or the internet permission has not been granted."
        }
        // Closing and clearing the session on failure lets the next start call try creation again
        // from the beginning.
        if (message != null) {
            session?.close()
            session = null
            Logger.e("Exception configuring and resuming AR session $exception")
            onSessionFailed.invoke(exception!!)
            return
        }
        onSessionCreated.invoke(currentSession)
    }

    private fun configureSession() {
        val config = currentSession.config

        // Configure focus mode for camera.
        config.focusMode = Config.FocusMode.AUTO
        // BLOCKING makes Session.update wait for a new camera frame.
        config.updateMode = Config.UpdateMode.BLOCKING

        // On devices that Device.isXiaomi flags, the camera config stays at ARCore's default.
        if (!Device.isXiaomi()) {
            val desiredMinSide = WemapVPSARCoreConstants.CAMERA_IMAGE_MAX_SIZE_SMALLER_SIDE
            val cameraConfig = getCameraConfigWithClosestMinSide(desiredMinSide)
            if (cameraConfig != null) currentSession.cameraConfig = cameraConfig
            else Logger.f("ARCore: Failed to get camera config with closest min side $desiredMinSide")
        }
        currentSession.configure(config)
    }

    // Among 30 and 60 fps configs, picks the one whose smaller image side is the least value at or
    // above desiredMinSide, preferring the higher fpsRange upper on ties, and returns null if none
    // reaches it. Example with 720: 640x480 is dropped, and 1280x720 at 30 and at 60 fps both
    // exceed by 0, so the 60 fps one wins over 1920x1080, which exceeds by 360.
    private fun getCameraConfigWithClosestMinSide(desiredMinSide: Int): CameraConfig? {
        val cameraConfigFilter = CameraConfigFilter(session).setTargetFps(EnumSet.of(CameraConfig.TargetFps.TARGET_FPS_30, CameraConfig.TargetFps.TARGET_FPS_60))

        return currentSession.getSupportedCameraConfigs(cameraConfigFilter)
            .filter { min(it.imageSize.width, it.imageSize.height) >= desiredMinSide }
            .minWithOrNull(compareBy<CameraConfig> { (min(it.imageSize.width, it.imageSize.height) - desiredMinSide) }
                .thenByDescending { it.fpsRange.upper }
            )
    }

}
