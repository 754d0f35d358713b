/*
 * Suspends while it animates the floor list down by HEIGHT_FLOOR_ITEM, converted to pixels with
 * the given density.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density

private suspend fun scrollFloorListDown(
    density: Density,
    floorLazyColumnState: LazyListState
) {
    floorLazyColumnState.animateScrollBy(with(density) { HEIGHT_FLOOR_ITEM.toPx() })
}
