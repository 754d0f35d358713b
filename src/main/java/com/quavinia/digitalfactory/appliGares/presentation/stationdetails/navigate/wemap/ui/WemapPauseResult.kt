/*
 * On pause or dispose, logs the event and asks the map manager to pause. A null manager leaves
 * only the log line.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.util.Log
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

class WemapPauseResult(
    private val scope: LifecycleResumePauseEffectScope,
    private val wemapManager: WeMapManager?,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        with(scope) {
            // Logged at error level under a fixed tag, so it shows even in filtered logcat output.
            Log.e("WeMapLifeCycle", "onPause")
            wemapManager?.onPauseLifeCycle()
        }
    }
}
