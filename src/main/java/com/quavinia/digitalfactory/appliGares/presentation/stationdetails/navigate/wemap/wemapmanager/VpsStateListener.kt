/*
 * Turns VPS location-source callbacks into VPSState values on the manager's vpsState callback and
 * keeps the manager's isScanRequested flag in step. Losing positioning asks for a rescan, and
 * accurate or degraded positioning reports SUCCESS. A scan that stops while positioning is
 * accurate also reports SUCCESS and stops the scan. Only timeout and no-internet errors are
 * reported, as ERROR; other errors and tracking failure reasons are ignored.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager

import android.util.Log
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSource
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSourceError
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSourceListener
import com.google.ar.core.TrackingFailureReason
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.VPSState

class VpsStateListener(private val manager : WeMapManager)  : WemapVPSARCoreLocationSourceListener {
    override fun onScanStatusChanged(status: WemapVPSARCoreLocationSource.ScanStatus) {
        Log.d("WeMapLifeCycle","onScanStatusChanged Scan status - " + status)
        // SUCCESS here needs both the STOPPED status and ACCURATE_POSITIONING; a scan that stops
        // while degraded or not positioned reports nothing.
        if (status == WemapVPSARCoreLocationSource.ScanStatus.STOPPED && manager.vpsLocationSource?.state === WemapVPSARCoreLocationSource.State.ACCURATE_POSITIONING) {
            Log.d("showCameraHideMap","Scan status - " + status)
            manager.vpsState?.invoke(VPSState.SUCCESS)
            manager.stopScan()
        }
    }

    override fun onStateChanged(state: WemapVPSARCoreLocationSource.State) {
        when (state) {
            WemapVPSARCoreLocationSource.State.NOT_POSITIONING -> {
                Log.e("WeMapLifeCycle", " vpsListener NOT_POSITIONING  " + manager.vpsLocationSource?.state?.name)
                // Ask for a rescan only once until positioning comes back
                if (manager.isScanRequested) {
                    return
                }
                // startScan already sets isScanRequested, so losing positioning during a scan the
                // user just started emits no RESCAN.
                manager.vpsState?.invoke(VPSState.RESCAN)
                manager.isScanRequested = true
            }
            WemapVPSARCoreLocationSource.State.ACCURATE_POSITIONING, WemapVPSARCoreLocationSource.State.DEGRADED_POSITIONING -> {
                Log.e("WeMapLifeCycle", " vpsListener NOT_POSITIONING  " + manager.vpsLocationSource?.state?.name)
                manager.vpsState?.invoke(VPSState.SUCCESS)
                manager.isScanRequested = false
            }
        }
    }

    override fun onError(error: WemapVPSARCoreLocationSourceError) {
        if (error == WemapVPSARCoreLocationSourceError.connectionTimeout || error == WemapVPSARCoreLocationSourceError.notConnectedToInternet) {
            manager.vpsState?.invoke(VPSState.ERROR)
        }
    }

    override fun onTrackingFailureReasonChanged(reason: TrackingFailureReason) {
    }
}
