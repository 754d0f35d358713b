/*
 * Follows the ARCore camera tracking state frame by frame. While tracking, it copies each frame's
 * pose into localPose and passes the frame to observers. On leaving tracking, it calls
 * onReferenceFrameChanged once and keeps the last tracked pose. reset clears the pose but not
 * trackingState.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import com.garviro.sdk.positioning.wemapvpsarcore.internal.extensions.localPose
import com.google.ar.core.Frame
import com.google.ar.core.TrackingState

internal class SlamHandler : RelativePositioningHandler() {
    internal var trackingState: TrackingState = TrackingState.STOPPED
        private set
    internal val observers = mutableSetOf<SlamObserver>()

    internal fun consume(frame: Frame) {
        val newTrackingState = frame.camera.trackingState

        if (newTrackingState != TrackingState.TRACKING) {
            // Only the transition out of TRACKING notifies, so a run of non-tracking frames
            // reports a single change.
            if (trackingState == TrackingState.TRACKING) {
                observers.forEach { it.onReferenceFrameChanged() }
            }
            trackingState = newTrackingState
        } else {
            localPose = frame.localPose
            trackingState = newTrackingState
            observers.forEach { it.onNewFrame(frame) }
        }
    }

    internal fun reset() {
        localPose = null
    }
}
