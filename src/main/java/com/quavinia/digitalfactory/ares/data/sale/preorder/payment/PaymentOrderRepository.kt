/*
 * Sends a PaymentOrder to the create-order endpoint and maps the HTTP reply to
 * ResponseOrderPayment, so callers get a payment url or an error text.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.payment

import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.IOrderPaymentRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.PaymentOrder
import com.quavinia.digitalfactory.ares.domain.sale.preorder.payment.ResponseOrderPayment
import io.reactivex.Single

class PaymentOrderRepository(private val orderApi: OrderApi) : IOrderPaymentRepository {

    override fun createOrder(order: PaymentOrder): Single<ResponseOrderPayment> =
        orderApi.createOrder(order.toPaymentOrderJson())
            .map {
                // Because the API returns a Response, non-2xx replies arrive as normal values
                // rather than Single errors. A missing body or error body makes !! throw and fails
                // the Single.
                when {
                    it.isSuccessful -> {
                        it.body()!!.toResponseOrderPayment()
                    }
                    else -> {
                        it.errorBody()!!.toResponseOrderPayment()
                    }
                }
            }
}
