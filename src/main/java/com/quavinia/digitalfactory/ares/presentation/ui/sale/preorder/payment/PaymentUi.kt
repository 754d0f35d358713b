/*
 * Payment result for the UI, where error is empty if the response had none.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

data class PaymentUi(
  val url: String,
  val error: String
)
