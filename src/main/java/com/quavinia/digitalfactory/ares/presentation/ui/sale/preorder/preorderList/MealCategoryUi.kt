/*
 * List item for a meal category, whose name is a string resource id such as toCategory returns,
 * laid out with item_category_meal.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.AbstractItem

data class MealCategoryUi(
    val name: Int
) :
    AbstractItem(R.layout.item_category_meal)
