/*
 * Gson model for the id and name of the point an order is delivered to.
 */
package com.quavinia.digitalfactory.ares.data.sale.preorder.ordersHistory

import com.google.gson.annotations.SerializedName

data class DeliveryPointJson(@SerializedName("id") val deliveryPointId: Int,
                             @SerializedName("name") val deliveryPointName: String)
