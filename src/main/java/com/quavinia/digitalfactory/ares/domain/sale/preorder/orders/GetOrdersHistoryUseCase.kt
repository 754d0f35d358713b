/*
 * Fetches order history by returning the repository's Single of order details unchanged; the open
 * class and method can be overridden.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.orders

import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.OrderDetails

import io.reactivex.Single

open class GetOrdersHistoryUseCase (
    private val repository: IOrderHistoryRepository
){
    open fun execute(): Single<List<OrderDetails>> = repository.getOrdersHistory()
}
