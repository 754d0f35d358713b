package com.quavinia.digitalfactory.ares.domain.sale.preorder

/**
 * Immutable data-class record of a meal formula, pairing a numeric typeId with a textual type.
 */
data class MealFormula(
    val id: Int,
    val name: String,
    val description: String,
    val ingredients: String,
    val typeId: Int,
    val image: String,
    val tag: String,
    val specifications: String,
    val allergens: String,
    val type: String,
    val quantity: List<Quantity>
)
