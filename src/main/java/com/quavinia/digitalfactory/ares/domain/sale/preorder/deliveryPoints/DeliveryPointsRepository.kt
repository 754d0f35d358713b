/*
 * Abstracts the source of delivery points, returned once as a single unfiltered list through a
 * Single.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints

import io.reactivex.Single

interface DeliveryPointsRepository {
    fun getDeliveryPoints(): Single<List<DeliveryPoints>>
}
