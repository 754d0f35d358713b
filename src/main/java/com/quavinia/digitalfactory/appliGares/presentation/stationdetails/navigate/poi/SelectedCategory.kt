/*
 * A chosen category or sub-category, where shouldShrink asks the list to cap each group and add a
 * show-all card.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi

import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.AbstractCategoryModel

data class SelectedCategory(
    val shouldShrink: Boolean = true,
    val categoryModel: AbstractCategoryModel? = null,
)
