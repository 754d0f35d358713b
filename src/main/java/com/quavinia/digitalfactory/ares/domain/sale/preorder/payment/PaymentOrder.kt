/*
 * Holds a payment order request: a date string, the cart's meal ids and a place id.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.payment

data class PaymentOrder(val localDate: String, val cartMealsList: List<MealId>, val placeId: Int)
