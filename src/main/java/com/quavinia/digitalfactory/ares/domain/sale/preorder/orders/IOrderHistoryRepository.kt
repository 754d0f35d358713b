/*
 * Declares the contract for loading order history as one Single that emits a list.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.orders

import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.OrderDetails

import io.reactivex.Single

interface IOrderHistoryRepository {
    fun getOrdersHistory(): Single<List<OrderDetails>>
}
