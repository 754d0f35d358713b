package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Holding the lambda in an object val creates it once, so every use shares that single instance.
 */
object ComposableSingletonsWalletScreenKt {
    // White drag handle shown inside an animated bottom sheet of the wallet screen
    internal val dragHandle: @Composable AnimatedVisibilityScope.() -> Unit = {
        BottomSheetDefaults.DragHandle(color = Color.White)
    }
}
