/*
 * Shows the category picker from the current categories view state, with the stored selection
 * highlighted. Picking a category filters the map markers by the category id, stores the choice in
 * the POI view model and sends a tracking event. Both values are read through the Compose State,
 * so the picker recomposes when either one changes.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CategoriesViewState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiViewModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.SelectedCategory
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.Category

internal class CategoriesContent(
    private val onFilterMapPoiByCategory: (String) -> Unit,
    private val poiViewModel: PoiViewModel,
    private val poiCardsViewState: State<CategoriesViewState>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Category(
            categoryList = poiCardsViewState.value.categories,
            selectedCategory = poiCardsViewState.value.selectedCategory?.categoryModel,
            onCategorySelected = { category ->
                onFilterMapPoiByCategory(category.id)
                poiViewModel.onCategorySelected(SelectedCategory(false, category))
                poiViewModel.trackingOnClickFilteredCategoryLevel(category, false)
            }
        )
    }
}
