/*
 * Converts pre-order UI details into the domain payment request, and the domain response back into
 * the UI model.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.MealId
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PaymentOrder
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.ResponseOrderPayment
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.MealUi
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

fun PreOrderDetailsUi.toPaymentOrder() =
  PaymentOrder(
    this.localDate.toString(),
    this.cartMealsList.toSeparateMeals()
      .map { it.toMealId() },
    this.deliveryPointUi.id
  )

fun MealUi.toMealId(): MealId {
  return MealId(this.id)
}

/**
 * Expands each meal into count copies, for example A with count 2 and B with count 1 gives [A, A,
 * B]; a count of 1 or less adds one copy.
 */
fun List<MealUi>.toSeparateMeals() = fold(listOf<MealUi>()) { acc, meal ->
  if (meal.count > 1) acc + List(meal.count) { meal } else acc + meal
}

/**
 * A null response error becomes an empty string.
 */
fun ResponseOrderPayment.toPaymentUi(): PaymentUi = PaymentUi(
  url = this.url,
  error = this.error ?: ""
)
