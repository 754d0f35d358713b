/*
 * Fetches an order's status through the repository, wrapping its Single as an Observable that
 * emits one value and then completes.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.recap

import io.reactivex.Observable

open class GetOrderStatusUseCase(private val repository: IOrderStatusRepository) {
    open fun execute(orderId: String): Observable<OrderStatus> {
        return repository.getOrderStatus(orderId).toObservable()
    }
}
