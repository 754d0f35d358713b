/*
 * Waits 200 ms, converts the peek height to pixels for the bottom padding and the search bar
 * height plus the status bar height for the top padding, then passes both to the map view model.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.WemapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.math.roundToInt

internal suspend fun CoroutineScope.updateMapPadding(
    density: Density,
    statusBarHeight: Dp,
    weMapViewModel: WemapViewModel,
    peekHeight: MutableState<Dp>,
    searchAndCategoryBarHeight: MutableState<Dp>
) {
    delay(200)
    ensureActive()
    val bottomPadding = density.toPx(peekHeight.value).roundToInt()
    // Each height is rounded on its own before the sum, so at density 2.0 a 56 dp bar and a 24 dp
    // status bar give 112 + 48 = 160 px.
    val topPadding =
        density.toPx(searchAndCategoryBarHeight.value).roundToInt() +
            density.toPx(statusBarHeight).roundToInt()

    weMapViewModel.setMapPadding(topPadding, bottomPadding)
}
