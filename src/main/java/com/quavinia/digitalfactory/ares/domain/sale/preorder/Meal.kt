/*
 * Immutable meal entry with price, image, category and a list of Quantity values.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder

data class Meal(
	val id: Int,
	val name: String,
	val description : String,
	val price : Double,
	val image: String,
	val quantity: List<Quantity>,
	val mealCategory: MealCategory,
	val type : String,
	val productType : String,
	val isMenu : Boolean
)
