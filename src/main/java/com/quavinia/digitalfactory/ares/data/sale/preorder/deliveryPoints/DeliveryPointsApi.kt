/*
 * Declares the Retrofit GET call that returns the pre-order delivery point list; it takes no
 * parameters.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.deliveryPoints

import io.reactivex.Single
import retrofit2.http.GET

interface DeliveryPointsApi  {
    @GET("/API/PreOrder/DeliveryPoints")
    fun getDeliveryPoints() : Single<List<DeliveryPointsJson>>

}
