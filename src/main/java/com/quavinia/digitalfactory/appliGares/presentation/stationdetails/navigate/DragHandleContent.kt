/*
 * Draws a drag-handle bar: a full-width 18 dp row with a 43 by 4 dp rounded bar centred in it, and
 * writes its measured height into caller-supplied state through a size-change callback. The class
 * holds the density and the target state, and its invoke operator lays the content out inside the
 * AnimatedVisibilityScope it is given.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.onSizeChangedAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_500
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm

/**
 * The caller owns heightSheetDragHandle and this class only writes to it, so anyone reading it
 * sees the last height that was measured.
 */
private class DragHandleContent(
    private val localDensity: Density,
    private val heightSheetDragHandle: MutableState<Dp>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = with(scope) {
        Column(
            Modifier
                .onSizeChangedAnimation {
                    // The size arrives in pixels and the captured density converts it to Dp, so 36
                    // px at density 2.0 becomes 18 dp.
                    heightSheetDragHandle.value = with(localDensity) { it.height.toDp() }
                }
                .fillMaxWidth()
                .height(18.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .width(43.dp)
                    .height(4.dp)
                    .background(
                        color = carbon_500,
                        shape = RoundedCornerShape(spacingSm)
                    )
            )
        }
    }
}
