/*
 * Wraps every parameter of the filter chooser into an object usable as a `LazyListScope.() ->
 * Unit`, so it can be handed to a lazy list as its content. All values are captured once at
 * construction. The exception is the changing value inside `selectedFiltered`, which is read
 * through the shared `MutableState`.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class WidgetFilterChooserListContent(
    private val stationName: String,
    private val categories: List<CategoriesItem>,
    private val onCloseClick: () -> Unit,
    private val categoryFiltered: CategoriesItem?,
    private val onCategorySelected: (String, String) -> Unit,
    private val selectedFiltered: MutableState<FilterSelected?>,
    private val onDirectionChange: (Boolean) -> Unit,
    private val isEdition: Boolean,
    private val onFilterSelected: (String, Boolean) -> Unit,
    private val onCancelClick: () -> Unit,
) :
    Function1<androidx.compose.foundation.lazy.LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The arguments are positional, so their order must match the parameter order of
        // `lazyListContent`. The receiving scope goes last.
        lazyListContent(
            stationName,
            categories,
            onCloseClick,
            categoryFiltered,
            onCategorySelected,
            selectedFiltered,
            onDirectionChange,
            isEdition,
            onFilterSelected,
            onCancelClick,
            lazyListScope,
        )
    }
}
