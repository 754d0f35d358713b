/*
 * Pause-or-dispose result for a lifecycle resume/pause effect; it keeps the effect scope it was
 * created with, and running it performs no work.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.notification

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class NotificationSectionPauseOrDisposeResult(private val scope: LifecycleResumePauseEffectScope) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // Nothing to release on pause or dispose
    }
}
