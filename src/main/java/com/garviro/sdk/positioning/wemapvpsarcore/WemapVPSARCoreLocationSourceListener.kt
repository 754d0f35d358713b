package com.garviro.sdk.positioning.wemapvpsarcore

import com.google.ar.core.TrackingFailureReason

/**
 * Every method has an empty default body, so implementers override only the callbacks they need.
 * The session's state, scan and failure changes arrive here.
 */
interface WemapVPSARCoreLocationSourceListener {
    /**
     * Use LocationSourceListener.onError instead to get error callback of VPS Location Source.
     *
     * If VPS Location Source errors required to be processed in UserLocationManagerListener.onError, just ignore this method.
     */
    @Deprecated("This method is no longer needed. VPS Location Source errors are now forwarded to LocationSourceListener.onError if VPS is used on its own, or to UserLocationManagerListener.onError when used with the MapSDK.", level = DeprecationLevel.WARNING, replaceWith = ReplaceWith("LocationSourceListener.onError"))
    fun onError(error: WemapVPSARCoreLocationSourceError) {}
    fun onScanStatusChanged(status: WemapVPSARCoreLocationSource.ScanStatus) {}
    fun onStateChanged(state: WemapVPSARCoreLocationSource.State) {}
    fun onNotPositioningReasonChanged(reason: WemapVPSARCoreLocationSource.NotPositioningReason) {}
    /**
     * Receives ARCore's own TrackingFailureReason unchanged, not a mapped value.
     */
    fun onTrackingFailureReasonChanged(reason: TrackingFailureReason) {}
}
