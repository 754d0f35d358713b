package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import com.google.ar.core.Frame

internal interface SlamObserver {
    /**
     * Called only for tracking frames, after localPose is updated.
     */
    fun onNewFrame(frame: Frame)

    /**
     * The reference frame has changed (SLAM tracking loss, interruption, ...).
     */
    fun onReferenceFrameChanged()
}
