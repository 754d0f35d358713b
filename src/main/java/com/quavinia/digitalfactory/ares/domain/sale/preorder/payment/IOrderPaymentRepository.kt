/*
 * Declares the contract for creating an order, answered by a Single payment response.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.payment

import io.reactivex.Single

interface IOrderPaymentRepository {
    fun createOrder(order: PaymentOrder): Single<ResponseOrderPayment>
}
