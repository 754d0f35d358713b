/*
 * Implements DeliveryPointsRepository over DeliveryPointsApi, mapping each fetched element with
 * toDeliveryPoints inside the Single and keeping order.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints

import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPoints
import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPointsRepository
import io.reactivex.Single

class NetworkDeliveryPointsRepository(private val api: DeliveryPointsApi) : DeliveryPointsRepository {
    override fun getDeliveryPoints(): Single<List<DeliveryPoints>> {
        // The conversion runs only when the call succeeds; a network or parse error reaches
        // subscribers as the Single's error, with no mapping.
        return api.getDeliveryPoints().map { deliveryPoints: List<DeliveryPointsJson> ->
            deliveryPoints.map { deliveryPoint -> deliveryPoint.toDeliveryPoints()  }
        }
    }
}
