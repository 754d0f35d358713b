/*
 * Holds what the recap screen shows for one order: its id, keyHash and shortCode.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.recap

data class OrderStatusUi(
        val orderId: String,
        val keyHash: String,
        val shortCode: String
)
