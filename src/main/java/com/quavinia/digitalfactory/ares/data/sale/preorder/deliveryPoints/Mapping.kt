/*
 * Converts a DeliveryPointsJson into the domain DeliveryPoints, turning null numbers into 0 or 0.0
 * and null flags into false.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints

import com.quavinia.digitalfactory.ares.domain.sale.preorder.deliveryPoints.DeliveryPoints

fun DeliveryPointsJson.toDeliveryPoints(): DeliveryPoints {
    // For example, externalId "4512" becomes "004512", while a null externalId gets no prefix.
    return DeliveryPoints(
        this.id ?: 0,
        this.name ?: "",
        this.latitude ?: 0.0,
        this.longitude ?: 0.0,
        this.poleId ?: 0,
        this.evening ?: false,
        this.noon ?: false,
        //Add a 00 before the external Id
        this.externalId?.let { "00$it" } ?: "",
    )
}
