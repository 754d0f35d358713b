/*
 * Fetches the order history and merges its current orders and its past order list into one list of
 * domain OrderDetails.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.OrderDetails
import com.quavinia.digitalfactory.ares.domain.sale.preorder.orders.IOrderHistoryRepository
import io.reactivex.Single

class OrdersHistoryRepository(private val api: OrdersHistoryApi) : IOrderHistoryRepository {
    override fun getOrdersHistory(): Single<List<OrderDetails>> {
        var list = listOf<OrderHistoryJson?>()

        return api.getOrdersHistory().map { response ->
            response.run {
                list = list.plus(currentOrders)
                list = list.plus(orderList)

                // distinctBy keeps the first entry for each orderId, so a current order wins over
                // its copy in the history list; null entries become a default OrderDetails.
                list
                    // remove duplicate orders
                    .distinctBy { it?.orderId }
                    // mapping to Domain
                    .map { orderJson -> orderJson?.toOderHistory() ?: OrderDetails() }
            }
        }
    }
}
