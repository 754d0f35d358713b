/*
 * Serves as the pause-or-dispose result of a lifecycle resume/pause effect, stopping the map view
 * model's location updates.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel

class StopLocationUpdatesOnPause(
    private val scope: LifecycleResumePauseEffectScope,
    private val weMapViewModel: WemapViewModel,
) : LifecyclePauseOrDisposeEffectResult {
    /**
     * Runs both when the lifecycle pauses and when the effect leaves composition, so updates stop
     * in either case.
     */
    override fun runPauseOrOnDisposeEffect() {
        scope.run {
            weMapViewModel.stopLocationUpdates()
        }
    }
}
