/*
 * Pairs a Screen with a width and a horizontal offset in Dp; previewValue gives a zero-sized
 * WalletRoute instance.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigationhost

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class OffsetXMenu(
    val screen: Screen,
    val width: Dp,
    val offsetX: Dp,
) {
    companion object {
        val previewValue = OffsetXMenu(
            screen = Screen.WalletRoute,
            width = 0.dp,
            offsetX = 0.dp,
        )
    }
}
