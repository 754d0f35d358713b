/*
 * Retrofit endpoint that reads a pre-order's status, sending the order ID as a query parameter.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.recap

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderStatusApi {

    @GET("/API/V2/PreOrder/OrderStatus")
    fun getOrderStatus(@Query("orderId") orderId: String): Single<OrderStatusJson>
}
