/*
 * Retrofit endpoint whose GET call emits the parsed pre-order list once, or an error.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import io.reactivex.Single

import retrofit2.http.GET

interface OrderDetailApi {

    @GET("/API/V2/PreOrder/me")
    fun getListOfOrderDetails(): Single<CurrentOrderDetailJson>
}
