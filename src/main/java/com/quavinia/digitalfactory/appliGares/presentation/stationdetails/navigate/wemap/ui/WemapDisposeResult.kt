/*
 * Runs when its Compose effect is disposed and shuts the map manager down; a null manager makes it
 * do nothing.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.runtime.DisposableEffectResult
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.wemapmanager.WeMapManager

class WemapDisposeResult(
    private val wemapManager: WeMapManager?,
) : DisposableEffectResult {
    override fun dispose() {
        // Listeners are removed before destroy, so no callbacks arrive during teardown.
        wemapManager?.removeListeners()
        wemapManager?.onDestroyLifeCycle()
    }
}
