package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.WalletAppState

/**
 * Icon button showing the back arrow that pops the navigation back stack
 */
@Composable
internal fun BackIconButton(appState: WalletAppState, context: Context) {
    // Pops one destination. With an empty back stack, popBackStack returns false and nothing
    // changes.
    IconButton(
        onClick = {
            appState.navController.popBackStack()
        }
    ) {
        BackArrowIcon(context)
    }
}
