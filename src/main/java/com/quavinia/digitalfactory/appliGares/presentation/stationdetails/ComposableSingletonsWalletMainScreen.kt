/*
 * Holds one shared composable lambda that draws a Material 3 snackbar in the app's style. Keeping
 * it as a property of an object means it is built once and reused, not rebuilt on each call.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R

/**
 * Singleton lambdas for WalletMainScreen.kt.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsWalletMainScreenKt {
    /**
     * Draws the given SnackbarData with 8 dp rounded corners and the primary color resource as
     * background. Text and action are white, and actionOnNewLine set to false keeps the action
     * beside the message.
     */
    internal val snackbar:
        @Composable
        (SnackbarData) -> Unit =
        {
            Snackbar(
                snackbarData = it,
                modifier = Modifier,
                actionOnNewLine = false,
                shape = RoundedCornerShape(8.dp),
                containerColor = colorResource(R.color.colorPrimary),
                contentColor = Color.White,
                actionColor = Color.White
            )
        }
}
