/*
 * Holds one top-level string constant on the OrdersHistoryFragmentKt JVM class.
 */
@file:JvmName("OrdersHistoryFragmentKt")

package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.ordersHistory

const val DETAILS_PREORDER = "DETAILS_PREORDER"
