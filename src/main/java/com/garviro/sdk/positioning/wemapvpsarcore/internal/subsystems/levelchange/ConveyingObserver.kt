/*
 * Callback contract through which conveying detection reports state transitions and geo-pose
 * updates to listeners.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems.levelchange

import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose

internal interface ConveyingObserver {
    fun onStateChanged(newState: ConveyingState, oldState: ConveyingState)
    fun onGeoPoseChanged(geoPose: GeoPose)
}
