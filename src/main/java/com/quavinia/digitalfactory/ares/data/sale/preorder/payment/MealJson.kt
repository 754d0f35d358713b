/*
 * Wire form of one cart meal, carrying only its id.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.payment

data class MealJson(
    val id: Int
)
