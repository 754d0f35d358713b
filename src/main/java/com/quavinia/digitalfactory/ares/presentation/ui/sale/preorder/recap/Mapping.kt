/*
 * Builds the UI model for a domain order status, adding the order id it lacks.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap

import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.OrderStatus

fun OrderStatus.toOrderStatusUi(orderId: String) = OrderStatusUi(orderId, keyHash, shortCode)
