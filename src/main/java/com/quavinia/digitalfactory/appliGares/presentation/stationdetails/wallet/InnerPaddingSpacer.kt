/*
 * Draws a full-width blank spacer whose height comes from a shared mutable Dp state, so the gap
 * resizes when that state changes elsewhere.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
internal fun AnimatedVisibilityScope.InnerPaddingSpacer(
    innerPadding: MutableState<Dp>
) {
    // Reading the value here makes this composable recompose when the state changes.
    Spacer(modifier = Modifier.height(innerPadding.value).fillMaxWidth())
}
