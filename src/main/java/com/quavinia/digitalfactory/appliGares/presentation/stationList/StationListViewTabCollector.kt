/*
 * Collects page indices from a flow. Each one is copied into the shared selected-tab state before
 * the click is tracked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

internal class StationListViewTabCollector(
    private val viewModel: StationViewModel,
    private val selectedTabIndex: MutableIntState,
) : FlowCollector<Int> {
    override suspend fun emit(page: Int) {
        selectedTabIndex.intValue = page
        // Reports true only when the emitted page equals FAVORITE_PAGE.
        viewModel.trackingTabClick(page == FAVORITE_PAGE)
    }
}
