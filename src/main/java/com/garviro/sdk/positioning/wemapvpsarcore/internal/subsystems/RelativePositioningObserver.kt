package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose

/**
 * Called with every pose a handler publishes, once per sensor update.
 */
internal interface RelativePositioningObserver {
    fun onNewLocalPose(localPose: LocalPose)

    /**
     * The reference frame has changed (SLAM tracking loss, interruption, ...).
     */
    fun onReferenceFrameChanged()
}
