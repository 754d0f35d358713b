/*
 * Argument key under which the error dialog keeps its description.
 */
@file:JvmName("ErrorPaymentFragmentKt")

package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

const val PAYMENT_TITLE_ARG = "PAYMENT_TITLE_ARG"
