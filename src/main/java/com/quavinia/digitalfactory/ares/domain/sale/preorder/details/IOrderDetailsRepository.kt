/*
 * Abstracts where the current order details come from, returned once as a list through a Single.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.details

import io.reactivex.Single

interface IOrderDetailsRepository {
    fun getCurrentOrderDetails(): Single<List<OrderDetails>>
}
