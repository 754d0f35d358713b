/*
 * Exposes the repository's current order details as an Observable that emits the one list and
 * completes, or emits the error.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.details

import io.reactivex.Observable

open class GetCurrentOrderDetailsUseCase(private val repository: IOrderDetailsRepository) {

    open fun execute(): Observable<List<OrderDetails>> {
        return repository.getCurrentOrderDetails().toObservable()
    }
}
