/*
 * Calls OrderDetailApi and maps each response into domain OrderDetails; errors from the call pass
 * through the Single unchanged.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.details

import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.IOrderDetailsRepository
import com.quavinia.digitalfactory.ares.domain.sale.preorder.details.OrderDetails

import io.reactivex.Single

/**
 * Gson fills fields by reflection, so list entries can be null despite the non-null type, and the
 * safe call guards against that.
 */
class OrderDetailsRepository(private val api: OrderDetailApi) : IOrderDetailsRepository {

    // Null entries from the API become empty OrderDetails.
    override fun getCurrentOrderDetails(): Single<List<OrderDetails>> =
            api.getListOfOrderDetails().map { list -> list.currentOrder.map { it?.toOderDetails() ?: OrderDetails() } }

}
