package com.quavinia.digitalfactory.ares.domain.sale.preorder.payment

import io.reactivex.Single

class PostOrderUseCase(private val api: IOrderPaymentRepository) {
    /**
     * Passes the order on as is; an empty cart is not rejected here.
     */
    fun execute(paymentOrder: PaymentOrder): Single<ResponseOrderPayment> = api.createOrder(paymentOrder)
}
