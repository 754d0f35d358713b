/*
 * Submits a payment order by passing it straight to the repository's createOrder.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.payment

import io.reactivex.Single

class PostOrderUseCase(private val repository: IOrderPaymentRepository) {
    fun execute(paymentOrder: PaymentOrder): Single<ResponseOrderPayment> = repository.createOrder(paymentOrder)
}
