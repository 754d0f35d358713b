/*
 * Wraps a meal's integer id for use in a payment order's cart list.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.payment

data class MealId(val id: Int)
