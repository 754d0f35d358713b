/*
 * Holds the display fields for one meal's detail, plus the names of the meals included when it is
 * a formula.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList

data class MealDetailUi(
    val name: String,
    val imageUrl: String,
    val description: String,
    val price: Double,
    val ingredients: String,
    val allergen: String,
    val mealInFormula: List<String>
)
