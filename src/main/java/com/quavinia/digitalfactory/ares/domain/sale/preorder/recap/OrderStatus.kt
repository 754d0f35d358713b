/*
 * Holds an order status value with the status text, a key hash and a short code.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.recap

data class OrderStatus(val status: String, val keyHash: String, val shortCode: String)
