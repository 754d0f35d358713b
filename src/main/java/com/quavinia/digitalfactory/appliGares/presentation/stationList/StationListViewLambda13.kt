/*
 * Holds every argument for stationListView and replays them when invoked as a Function2 that takes
 * a Composer and an Int flag. This lets the same call be re-run later with only the composer and
 * flag supplied.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class StationListViewLambda13(
    private val selectedIndex: Int,
    private val stations: List<StationUi>,
    private val modifier: Modifier,
    private val color1: Long,
    private val color2: Long,
    private val color3: Long,
    private val onStationClick: (StationUi) -> Unit,
    private val changed1: Int,
    private val changed2: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The incoming changed value is passed as its own argument, alongside the captured changed1
     * and changed2, and does not replace them.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        stationListView(
            selectedIndex = selectedIndex,
            stations = stations,
            modifier = modifier,
            color1 = color1,
            color2 = color2,
            color3 = color3,
            onStationClick = onStationClick,
            changed1 = changed1,
            changed2 = changed2,
            composer = composer,
            changed = changed
        )
    }
}
