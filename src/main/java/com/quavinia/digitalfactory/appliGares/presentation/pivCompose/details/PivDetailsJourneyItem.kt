/*
 * Renders the journey stops section as one item of the details lazy list. When the shared view
 * state is Success or NetworkRestored and holds a non-empty stop list, it draws
 * JourneyDetailsSection with spacingLg padding on start, top and end, and passes the station name
 * and departure flag from PivDetailsState. Other states compose nothing.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyDetailsSection
import com.quavinia.digitalfactory.ares.commons.tools.nothing

class PivDetailsJourneyItem(
    private val viewState: State<UiState<PivDetailsUi>>,
    private val pivDetailsState: PivDetailsState,
) {
    /**
     * Reading viewState.value inside this composable subscribes it to the state, so the item
     * recomposes whenever the state changes.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (viewState.value is UiState.Success || viewState.value is UiState.NetworkRestored) {
            // A null result here is absorbed by the safe-call chain below, so nothing is drawn.
            val viewData = viewState.value.mapToData()

            viewData?.takeIf { it.journeyStops.isNotEmpty() }
                ?.let {
                    JourneyDetailsSection(
                        modifier =
                            Modifier.padding(
                                start = spacingLg,
                                top = spacingLg,
                                end = spacingLg,
                            ),
                        journeyStops = it.journeyStops,
                        stationName = pivDetailsState.stationName,
                        isDeparture = pivDetailsState.isDeparture,
                    )
                }
        } else {
            nothing
        }
    }
}
