/*
 * Draws a 3 dp progress bar as a lazy-list item while the shared showLoading flag is true, using
 * the given surface colour on a white track.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PivDetailsLoadingItem(private val showLoading: MutableState<Boolean>,
                            private val surfaceColor: Color) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading showLoading.value here subscribes the item to the flag, so setting it false
        // removes the bar on the next recomposition. With no progress argument, the indicator runs
        // indeterminately.
        if(showLoading.value) {
            LinearProgressIndicator(
                modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .height(3.dp),
                color = surfaceColor,
                trackColor = Color.White)
        }
    }
}
