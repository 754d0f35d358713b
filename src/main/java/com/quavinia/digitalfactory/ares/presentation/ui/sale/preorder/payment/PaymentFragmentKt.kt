/*
 * Argument key for the parcelable pre-order details that the payment screen reads.
 */
@file:JvmName("PaymentFragmentKt")

package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

const val PAYMENT_ORDER_OBJECT = "PAYMENT_ORDER_OBJECT"
