/*
 * Lets callers build a WemapVPSARCoreLocationSourceListener from optional lambdas instead of
 * writing an object.
 */
package com.garviro.sdk.positioning.wemapvpsarcore

import com.google.ar.core.TrackingFailureReason

/**
 * Each override calls its lambda if one was passed, and a null lambda makes that callback do
 * nothing. onError is not overridden, so the interface's empty default stays.
 */
fun WemapVPSARCoreLocationSourceListener(
    onScanStatusChanged: ((WemapVPSARCoreLocationSource.ScanStatus) -> Unit)? = null,
    onStateChanged: ((WemapVPSARCoreLocationSource.State) -> Unit)? = null,
    onNotPositioningReasonChanged: ((WemapVPSARCoreLocationSource.NotPositioningReason) -> Unit)? = null,
    onTrackingFailureReasonChanged: ((TrackingFailureReason) -> Unit)? = null) = object : WemapVPSARCoreLocationSourceListener {
    override fun onScanStatusChanged(status: WemapVPSARCoreLocationSource.ScanStatus) { onScanStatusChanged?.invoke(status) }
    override fun onStateChanged(state: WemapVPSARCoreLocationSource.State) { onStateChanged?.invoke(state) }
    override fun onNotPositioningReasonChanged(reason: WemapVPSARCoreLocationSource.NotPositioningReason) { onNotPositioningReasonChanged?.invoke(reason) }
    override fun onTrackingFailureReasonChanged(reason: TrackingFailureReason) { onTrackingFailureReasonChanged?.invoke(reason) }
}
