/*
 * Extension functions converting domain preorder models into the UI models and strings that the
 * preorder screens display.
 */
@file:JvmName("MappingKt")

package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

import com.quavinia.digitalfactory.ares.domain.sale.preorder.Meal
import com.quavinia.digitalfactory.ares.domain.sale.preorder.MealDetail
import com.quavinia.digitalfactory.ares.domain.sale.preorder.days.Days
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPoints
import com.quavinia.digitalfactory.ares.presentation.R

fun MealDetail.toMealDetailUi(): MealDetailUi =
    MealDetailUi(name, image, description, price, ingredients, allergens, mealInFormula)

/**
 * The last MealUi argument is always 0, whatever the domain meal holds.
 */
fun Meal.toMealUi(): MealUi =
    MealUi(id, name, image, description, mealCategory.id, type, price, 0)

/**
 * Rounds to two decimals using the default locale, e.g. 3.5 gives "3.50", or "3,50" where the
 * locale uses a comma.
 */
fun Double.toPriceUI(): String =
    String.format("%.2f", this)

fun Days.toDayUi(): DayUi =
    DayUi(name = name, date = date, available = isClosed, deliveryPointsIds = hours)

fun DeliveryPoints.toDeliveryPointUi(): DeliveryPointUi =
    DeliveryPointUi(id, name, evening, poleId)

fun Int.toMealCategoryUi(): MealCategoryUi =
    MealCategoryUi(toCategory())

/**
 * Category ids 1 to 3 get their own string resource; 4 and any other value, e.g. 0 or 7, map to
 * the formula string.
 */
fun Int.toCategory(): Int =
    when (this) {
        1 -> R.string.preorder_category_starter
        2 -> R.string.preorder_category_desserts
        3 -> R.string.preorder_category_drink
        4 -> R.string.preorder_category_formula
        else -> R.string.preorder_category_formula
    }
