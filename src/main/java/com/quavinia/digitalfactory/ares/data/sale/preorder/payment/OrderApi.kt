package com.quavinia.digitalfactory.ares.data.sale.preorder.payment

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Response wraps the result so non-2xx replies reach the caller instead of failing the Single.
 */
interface OrderApi {

    /**
     * Creates the pre-order.
     *
     * @return response holding the payment page url
     */
    @POST("/API/PreOrder/CreateOrder")
    fun createOrder(@Body paymentJson: PaymentJson): Single<Response<ResponseOrderPaymentJson>>
}
