/*
 * Renders the services section as one item of the details lazy list. When the shared view state is
 * Success or NetworkRestored and its services list is non-empty, that list goes to ServiceSection.
 * Every other state composes nothing.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables.ServiceSection
import com.quavinia.digitalfactory.ares.commons.tools.nothing

class PivDetailsServiceItem(private val viewState: State<UiState<PivDetailsUi>>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        if (viewState.value is UiState.Success || viewState.value is UiState.NetworkRestored) {
            val viewData =
                (viewState.value as? UiState.Success<PivDetailsUi>)?.data
                    ?: (viewState.value as? UiState.NetworkRestored<PivDetailsUi>)?.data

            // takeIf turns an empty list into null, so ServiceSection is only called when there is
            // at least one service.
            viewData?.takeIf { it.services.isNotEmpty() }?.services?.let {
                ServiceSection(services = it)
            }
        } else {
            nothing
        }
    }
}
