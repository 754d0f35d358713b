/*
 * Category record that each Meal references through its mealCategory field.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

data class MealCategory(
	val id : Int,
	val tag : String,
	val text : String,
	val displayIndex : Int
)
