/*
 * Maps the nullable order-status response onto the domain model used by the repository.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.recap

import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.OrderStatus

/**
 * Each null field becomes an empty string.
 */
fun OrderStatusJson.toOrderStatus() = OrderStatus(
        status ?: "",
        keyHash ?: "",
        shortCode ?: ""
)
