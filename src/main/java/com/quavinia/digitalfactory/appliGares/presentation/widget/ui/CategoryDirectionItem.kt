/*
 * Builds the direction step of the filter chooser and ends with its action buttons. If a category
 * is filtered and offers both directions, it shows a departure/arrival selector. If the category
 * offers one direction, it shows a fixed sentence instead. The selector, the sentence and the
 * buttons all read the shared `selectedFiltered` state, and a direction change writes back into
 * that state.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.DAChoice

internal class CategoryDirectionItem(
    private val categoryFiltered: CategoriesItem?,
    private val onDirectionChange: (Boolean) -> Unit,
    private val isEdition: Boolean,
    private val onFilterSelected: (String, Boolean) -> Unit,
    private val onCancelClick: () -> Unit,
    private val selectedFiltered: MutableState<FilterSelected?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        categoryFiltered?.let { filter ->
            if (filter.direction == DirectionAvailability.BOTH) {
                // The lambda is remembered with `onDirectionChange` as its key, so it is rebuilt
                // only when that callback changes. It reports the choice to the caller first. It
                // then replaces the selection, keeping the current category, or "" if nothing is
                // selected yet.
                val dir = remember(onDirectionChange) { { depart: Boolean ->
                    onDirectionChange(depart)
                    selectedFiltered.value = FilterSelected(
                        category = selectedFiltered.value?.category ?: "",
                        direction = if (depart) DAChoice.DEPARTURE else DAChoice.ARRIVAL
                    )
                }}
                WidgetFilterChooserDirectionSelect(selectedFiltered.value?.direction ?: DAChoice.NONE, dir)
            } else {
                // The sentence gets true only for a `DEPARTURE` selection, so `NONE` and `ARRIVAL`
                // both render as false.
                WidgetFilterChooserDirectionSentence(selectedFiltered.value?.direction == DAChoice.DEPARTURE, filter.filterPiv.commercialName)
            }
        }
        // Runs even when `categoryFiltered` is null, so the buttons appear without a direction
        // step.
        WidgetFilterChooserBottomActionButtons(isEdition, selectedFiltered.value, onFilterSelected, onCancelClick)
    }
}
