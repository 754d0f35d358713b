/*
 * Callbacks for visual positioning: a geo pose together with the local pose it was matched to,
 * each frame sent, scan status changes and errors. The status and error callbacks default to doing
 * nothing, so implementers only need to provide the other two.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSource
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSourceError
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.GeoPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LocalPose
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VPSFrame

internal interface VPSObserver {
    fun onScanStatusChanged(status: WemapVPSARCoreLocationSource.ScanStatus) = Unit
    fun onNewGeoPose(geoPose: GeoPose, localPose: LocalPose)
    fun onFrameSend(frame: VPSFrame)
    fun onError(error: WemapVPSARCoreLocationSourceError) = Unit
}
