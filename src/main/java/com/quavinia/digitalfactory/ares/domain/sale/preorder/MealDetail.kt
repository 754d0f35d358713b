/*
 * Immutable record of one meal's details, emitted by MealsRepository.getMealDetails; as a data
 * class it gets field-based equals, hashCode and copy.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

/**
 * Date is held as a String and price as a Double, so no parsing or rounding happens here.
 */
data class MealDetail(
    val id: Int,
    val name: String,
    val description: String,
    val ingredients: String,
    val price: Double,
    val date: String,
    val image: String,
    val quantity: List<Quantity>,
    val cold: Boolean,
    val displayIndex: Int,
    val message: String,
    val displayMessage: Boolean,
    val servedAlone: Boolean,
    val allergens: String,
    val mealCategory: String,
    val infoNoGluten: Boolean,
    val infoNoMilk: Boolean,
    val infoVeggie: Boolean,
    val infoVegan: Boolean,
    val infoLowCalories: Boolean,
    val detailedIngredients: String,
    val type: String,
    val tags: List<Tag>,
    val productType: String,
    val isMenu: Boolean,
    val mealInFormula: List<String>
)
