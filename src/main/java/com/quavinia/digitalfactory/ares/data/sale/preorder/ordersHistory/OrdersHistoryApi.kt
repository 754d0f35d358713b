/*
 * Retrofit interface that issues one GET for the order history and emits the result through an
 * RxJava Single.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import io.reactivex.Single
import retrofit2.http.GET

interface OrdersHistoryApi {

    @GET("/API/V2/PreOrder/me")
    fun getOrdersHistory(): Single<OrdersHistoryJson>

}
