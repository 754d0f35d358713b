/*
 * Renders a list of journey stops, one JourneyItem per stop in list order, all sharing the same
 * time column width and text styles. Each item also gets the current value of the shared expand
 * flag from a MutableState and a position derived from its index.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey

import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class JourneyStopItemsContent(
    private val journeyStops: List<JourneyStopUi>,
    private val timeSectionWidth: Float,
    private val timeStyle: TextStyle,
    private val timeDelayStyle: TextStyle,
    private val expandPreviousStopsDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(flowColumnScope: FlowColumnScope) {
        // The expand flag is read through the delegate during composition, so a change to the
        // MutableState recomposes these items.
        journeyStops.forEachIndexed { index, journeyStopUi ->
            val expandPreviousStops by expandPreviousStopsDelegate

            JourneyItem(
                Modifier,
                journeyStopUi,
                when (index) {
                    // Branches are checked in order, so a single stop is index 0 and gets START,
                    // never END; three stops give START, MIDDLE, END.
                    0 -> JourneyElementPosition.START
                    journeyStops.size - 1 -> JourneyElementPosition.END
                    else -> JourneyElementPosition.MIDDLE
                },
                timeSectionWidth,
                timeStyle,
                timeDelayStyle,
                expandPreviousStops
            )
        }
    }
}
