/*
 * Declares the contract for loading one order's status by its string id.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.recap

import io.reactivex.Single

interface IOrderStatusRepository {
    fun getOrderStatus(orderId: String): Single<OrderStatus>
}
