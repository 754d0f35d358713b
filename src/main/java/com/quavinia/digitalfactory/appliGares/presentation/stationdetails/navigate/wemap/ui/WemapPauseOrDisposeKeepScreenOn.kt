/*
 * On pause or dispose, clears the keep-screen-on flag that WemapDelegate.onKeepScreenOn sets, so
 * the screen can sleep once the map leaves the foreground.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

class WemapPauseOrDisposeKeepScreenOn(
    private val scope: LifecycleResumePauseEffectScope,
    private val isShouldKeepScreenOn: MutableState<Boolean>,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // The scope is only the receiver here; the body uses none of its members.
        with(scope) {
            isShouldKeepScreenOn.value = false
        }
    }
}
