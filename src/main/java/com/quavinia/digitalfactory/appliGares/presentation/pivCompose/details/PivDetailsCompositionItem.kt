/*
 * Renders the train composition section as one item of the details lazy list. When the observed
 * state is Success or NetworkRestored, its car list goes to CompositionSectionContent. Any other
 * state, a missing payload or an empty car list draws nothing.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables.CompositionSectionContent
import com.quavinia.digitalfactory.ares.commons.tools.nothing

class PivDetailsCompositionItem(private val viewState: State<UiState<PivDetailsUi>>) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (viewState.value is UiState.Success || viewState.value is UiState.NetworkRestored) {

            // Tries the Success cast first, then NetworkRestored. Both carry the same PivDetailsUi
            // payload, so either path feeds the same rendering.
            val viewData = (viewState.value as? UiState.Success<PivDetailsUi>)?.data
                ?: (viewState.value as? UiState.NetworkRestored<PivDetailsUi>)?.data

            viewData?.takeIf { it.cars.isNotEmpty() }
                ?.cars
                ?.let { CompositionSectionContent(it) }
        } else {
            nothing
        }
    }
}
