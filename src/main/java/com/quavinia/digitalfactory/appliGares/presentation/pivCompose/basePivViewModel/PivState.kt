/*
 * Immutable snapshot of the board screen: loading and error flags, refresh-arrow visibility,
 * display items, filters and time-picker visibility. The view model replaces it through copy.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basePivViewModel

import com.quavinia.digitalfactory.appliGares.commons.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv

data class PivState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val shouldShowRefreshArrow: Boolean,
    val pivList: List<MixedListAdapter.Item>,
    val listOfFilters: List<FilterPiv>,
    val showTimePicker: Boolean,
) {
    companion object {
        /**
         * Starting state, also restored on every station change. Loading is true, so the screen
         * shows loading until the first result arrives.
         */
        val initialValue =
            PivState(
                isLoading = true,
                hasError = false,
                shouldShowRefreshArrow = false,
                pivList = emptyList(),
                listOfFilters = emptyList(),
                showTimePicker = false,
            )
    }
}
