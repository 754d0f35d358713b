/*
 * Fetches an order's status from the API and converts it to the domain type behind the domain
 * repository interface.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.recap

import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.IOrderStatusRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.recap.OrderStatus
import io.reactivex.Single

class OrderStatusRepository(private val api: OrderStatusApi) : IOrderStatusRepository {

    /**
     * Errors from the API Single pass through unchanged; only a successful response is converted.
     */
    override fun getOrderStatus(orderId: String): Single<OrderStatus> =
            api.getOrderStatus(orderId)
                    .map { jsonResponse ->
                        jsonResponse.toOrderStatus()
                    }
}
