/*
 * Bridges a lifecycle pause-or-dispose callback to the wallet view model by starting onPauseEffect
 * as a coroutine on the given scope.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.viewModel.WalletDetailsModalViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletPauseOrDisposeEffect(
    private val effectScope: LifecycleResumePauseEffectScope,
    private val scope: CoroutineScope,
    private val viewModel: WalletDetailsModalViewModel,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // The callback cannot suspend, so the view model call is launched in scope rather than
        // awaited here.
        scope.launch { onPauseEffect(viewModel) }
    }
}
