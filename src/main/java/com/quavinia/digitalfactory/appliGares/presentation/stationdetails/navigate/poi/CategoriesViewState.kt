/*
 * Holds the immutable state of the point-of-interest category screen. It covers the categories,
 * the cards grouped by string key, the search and selection values, the top screen shown, and the
 * loading and error flags.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.AbstractCategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui.TopScreenState

data class CategoriesViewState(
    val categories: List<AbstractCategoryModel>,
    val poiList: Map<String, List<CardComponent>>,
    val noFoundSearchState: Boolean = false,
    val stationWithoutPoi: Boolean = false,
    val selectedCategory: SelectedCategory?,
    val preSelectedCategory: PreSelectedCategory,
    val preSelectedPoiId: String,
    val searchedText: SearchedText,
    val currentScreen: TopScreenState,
    val isLoading: Boolean,
    val isError: Boolean = false,
) {
    companion object {
        /**
         * Starting state: nothing is listed or selected, the home list is shown, and isLoading is
         * true. Because this is a data class, later states can be derived with copy.
         */
        val initial =
            CategoriesViewState(
                categories = emptyList(),
                poiList = emptyMap(),
                selectedCategory = null,
                noFoundSearchState = false,
                stationWithoutPoi = false,
                preSelectedCategory = PreSelectedCategory.initialValue,
                preSelectedPoiId = "",
                searchedText = SearchedText.initialValue,
                currentScreen = TopScreenState.HomeList,
                isLoading = true,
                isError = false,
            )
    }
}
