/*
 * On stop or dispose, detaches the map manager's listeners and then stops its lifecycle, logging
 * each step. A null manager leaves only the logs.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import android.util.Log
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

class WemapStopOrDisposeResult(
    private val scope: LifecycleStartStopEffectScope,
    private val wemapManager: WeMapManager?,
) : LifecycleStopOrDisposeEffectResult {
    /**
     * Both halves run on stop and on dispose alike; the "onStop" log does not mean only a stop
     * happened.
     */
    override fun runStopOrDisposeEffect() {
        scope.apply {
            Log.e("WeMapLifeCycle", "onStopOrDispose")
            // Listeners are removed before onStopLifeCycle, so the stopping map sends no events
            // back into the screen.
            wemapManager?.removeListeners()
        }
        Log.e("WeMapLifeCycle", "onStop")
        wemapManager?.onStopLifeCycle()
    }
}
