/*
 * Click action that launches an animated scroll in the given coroutine scope, moving the floor
 * list up by HEIGHT_FLOOR_ITEM converted to pixels.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ScrollFloorListUpAction(
    private val coroutineScope: CoroutineScope,
    private val density: Density,
    private val floorLazyColumnState: LazyListState
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            // The negated offset scrolls toward the start of the list.
            floorLazyColumnState.animateScrollBy(-with(density) { HEIGHT_FLOOR_ITEM.toPx() })
        }
    }
}
